/*
 * Fetches a remote image into a disk cache and loads it as a bitmap, using external storage when
 * it is mounted and internal storage otherwise. The cached file is named by the MD5 of the url,
 * and loading goes through BitmapLoader with the caller's paramsArray. Any failure yields null. A
 * message carrying the result, null or not, is always sent to the handler, so the waiting side
 * hears back.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.lang.ref.SoftReference;

final class BitmapLoadTask implements Runnable {
    BitmapLoadTask(BitmapLoader bl, String url, Object paramsArray[],
            Handler handler) {
        owner = bl;
        // Fixed to true, so every run with a non-null url downloads the file before loading it.
        useDiskCache = true;
        this.url = url;
        this.paramsArray = paramsArray;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Bitmap retVal;
        if (BitmapLoader.isExternalStorageMounted()) {// sd卡存在的情况下
            try {
                if (useDiskCache && url != null) {
                    String filename = Md5Util.md5(url);
                    String filepath = AppConfig.channel + File.separator
                            + filename;
                    HttpUtil.downloadFile(url, filepath);
                }
                retVal = BitmapLoader.loadExternalBitmap(url, paramsArray);
            } catch (Exception e) {
                e.printStackTrace();
                retVal = null;
            }

        } else {// sd卡不存在的情况
            try {
                if (useDiskCache && url != null) {
                    String filename = Md5Util.md5(url);
                    HttpUtil.downloadToInternal(url, filename);
                }
                retVal = BitmapLoader.loadInternalBitmap(url, paramsArray);
            } catch (Exception e) {
                e.printStackTrace();
                retVal = null;
            }
        }
        // Only usable bitmaps enter the soft-reference cache; the message below is still sent when
        // this check fails.
        if (retVal != null && !retVal.isRecycled()) {
            owner.memoryCache.put(url, new SoftReference<Bitmap>(retVal));
        }
        Message msg = handler.obtainMessage(0, retVal);
        handler.sendMessage(msg);
    }

    private final String url;
    private final Object paramsArray[];
    private final boolean useDiskCache;
    private final Handler handler;
    final BitmapLoader owner;
}
