/*
 * Turns a local path or network url into a downsampled, transformed bitmap on a worker thread. A
 * network url is first resolved to a file under AppConfig.channel named by the url's MD5, and is
 * downloaded only when that file is absent. The file's bounds are read first to choose a sample
 * size against the screen. The image is then decoded, passed through BitmapLoader.roundBitmap,
 * cached under the loader key and posted to the handler. An early return, an exception or an
 * OutOfMemoryError ends the run without posting a message.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

/**
 * 从本地文件（网络地址则先下载到本地）加载图片，缩放后放入内存缓存
 *
 */
final class FileBitmapLoader implements Runnable {
    FileBitmapLoader(BitmapLoader bl, String url, int cornerPixels,
                     String loaderKey, Handler handler) {
        owner = bl;
        this.url = url;
        useTransform = true;
        width = cornerPixels;
        rotation = -1;
        cacheKey = loaderKey;
        this.handler = handler;
    }

    @Override
    public final void run() {
        File image;
        try {
            // A null url, unmounted external storage or a missing file each return quietly before
            // any stream is opened.
            if (url == null)
                return;
            if (!BitmapLoader.isExternalStorageMounted())
                return;
            String filepath = url;
            if (URLUtil.isNetworkUrl(url)) {
                String filename = Md5Util.md5(url);
                filepath = AppConfig.channel + File.separator + filename;
                File f = new File(filepath);
                if (!f.exists())
                    HttpUtil.downloadFile(url, filepath);
            }
            image = new File(filepath);
            if (!image.exists())
                return;
        } catch (Exception e) {
            Logger.logError(e.toString());
            return;
        }
        FileInputStream viewIs = null;
        try {
            Bitmap retVal;
            viewIs = new FileInputStream(image);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inDither = false;
            opt.inScaled = false;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            opt.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
            // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(viewIs.getFD(), null, opt);
            int bi = (int) Math.ceil((double) opt.outHeight
                    / AppConfig.screenHeight);
            int wi = (int) Math.ceil((double) opt.outWidth
                    / AppConfig.screenWidth);
            // Downsampling happens only when the image exceeds the screen in both directions, and
            // then uses the larger ratio. For example, 3000x4000 on a 1080x1920 screen gives wi 3
            // and bi 3, so 3. By contrast, 2000x1000 gives bi 1, so inSampleSize stays 1.
            if (bi > 1 && wi > 1) {
                if (bi > wi)
                    opt.inSampleSize = bi;
                else
                    opt.inSampleSize = wi;
            } else {
                opt.inSampleSize = 1;
            }
            opt.inJustDecodeBounds = false;
            retVal = BitmapFactory.decodeFileDescriptor(viewIs.getFD(), null,
                    opt);
            if (useTransform)
                retVal = BitmapLoader.roundBitmap(width, rotation, retVal);
            if (retVal != null && !retVal.isRecycled()) {
                // Cached under cacheKey, not url, so lookups must use the key given to the
                // constructor.
                owner.memoryCache.put(cacheKey, new SoftReference<Bitmap>(
                        retVal));
            }
            Message msg = handler.obtainMessage(0, retVal);
            handler.sendMessage(msg);
        } catch (Exception e) {
            Logger.logError(e.toString());
        } catch (OutOfMemoryError e) {
            Log.e("getSDCardImageBitmapByUrl", "OutOfMemoryError");
            // No message is posted on this path; the gc calls only try to reclaim memory before
            // the run ends.
            System.gc();
            System.runFinalization();
        } finally {
            try {
                if (viewIs != null)
                    viewIs.close();
            } catch (IOException e) {
                Logger.logError(e.getMessage());
            }
        }
    }

    private final String url;
    private final boolean useTransform;
    private final int width;
    private final int rotation;
    private final String cacheKey;
    private final Handler handler;
    final BitmapLoader owner;

}
