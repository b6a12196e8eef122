/*
 * Loads, crops, slices and caches bitmaps. Static methods decode a URL's image, stored under the
 * MD5 of the URL in app-private storage or under AppConfig.channel, once DownloadState reports the
 * download complete; another static method crops bitmaps into circles. Instance methods first
 * check memoryCache, which maps keys to SoftReference bitmaps so the GC can reclaim them. On a
 * miss they queue a task on a five-thread pool and return null, and the result later reaches the
 * BitmapCallback through a Handler made on the calling thread. Callers must handle both an
 * immediate bitmap and a later callback.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {
    
    /**
     * 线程池
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    
    /**
     * Default options when no options are passed to loadInternalBitmap or loadExternalBitmap;
     * public and mutable, so a change affects every later default decode.
     */
    public static BitmapFactory.Options decodeOptions = null;
    
    static {
        // Decodes at full size in ARGB_8888 without dithering or density scaling; the purgeable
        // flags let older platform versions drop and re-decode pixel data under memory pressure.
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inDither=false;
        decodeOptions.inScaled=false;
        decodeOptions.inSampleSize=1;
        decodeOptions.inPurgeable=true;
        decodeOptions.inInputShareable=true;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }
    
    // 缓存下载过的图片的Soft引用到HashMap
    HashMap memoryCache = new HashMap();
    
    /**
     * 圆角图片处理
     */
    public static Bitmap roundBitmap(int pixels, int backgroundColor, Bitmap bitmap) {
        // Crops the source to a square and paints a circle of backgroundColor (a rounded rect
        // whose radius is half the side). It then draws the image inset by pixels with SRC_IN, so
        // the image shows only inside the circle. Wide sources keep their centre square, tall ones
        // their top square.
        Bitmap output = null;
        int left,top,right,bottom;
        float dst_left,dst_top,dst_right,dst_bottom;
        
        float clip = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        left = 0;
        top = 0;
        right = width;
        bottom = height;
        
        float roundPx;
        
        // Example: 400 × 300 gives clip 50, source columns 50..350, a 300 × 300 output and radius
        // 150.
        if (width > height) {
            clip = (width - height) / 2;
            left = (int) clip;
            right = width - (int) clip;
            top = 0;
            bottom = height;
            roundPx = height / 2;
            
            dst_left = 0;
            dst_top = 0;
            dst_right = bottom;
            dst_bottom = bottom;
            width = height;
        } else if (width < height) {
            // taller than wide: the top square of the source is used
            left = 0;
            // Example: 300 × 400 uses source rows 0..300, a 300 × 300 output and radius 150.
            right = width;
            top = 0;
            bottom = width;
            roundPx = width / 2;
            dst_left = 0;
            dst_top = 0;
            dst_right = right;
            dst_bottom = right;
            
            height = width;
        } else {
            clip = 0;
            right = width;
            bottom = height;
            roundPx = width / 2;
            
            dst_left = 0;
            dst_top = 0;
            dst_right = right;
            dst_bottom = right;
        }
        
        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect(left, top, right, bottom);
        Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
        RectF rectF = new RectF(dst);
        // The image is scaled into this square, inset by pixels on each side, leaving a ring of
        // backgroundColor; e.g. side 300 and pixels 10 give 10..290.
        Rect border = new Rect(0+pixels, 0+pixels, (int)dst_right-pixels, (int)dst_bottom-pixels);
        
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        
        // SRC_IN keeps image pixels only where the circle was already painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, border, paint);
        
        //画边框
        Paint borderPaint = new Paint();
        borderPaint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pixels);
        // Radius roundPx − pixels/2 centres a stroke of width pixels inside the edge; e.g. side
        // 300, pixels 10 gives radius 145, covering 140..150.
        canvas.drawCircle(roundPx,roundPx,roundPx-pixels/2, paint);
        return output;
    }
    
    /**
     * Decodes a file at 1/sampleSize resolution; returns null if the file cannot be opened or
     * read.
     */
    public static Bitmap decodeSampledFile(String filePath, int sampleSize) {
        Bitmap bitmap = null;
        
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inDither=false;    //Disable Dithering mode
        opt.inPurgeable=true;    //Tell to gc that whether it needs free memory, the Bitmap can be cleared
        opt.inTempStorage=new byte[1024 * 4];//Use a temporary buffer for decoding
        opt.inSampleSize = sampleSize;
        opt.inInputShareable=true;
        // RGB_565 takes 2 bytes per pixel instead of 4, halving memory but dropping alpha.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        
        File file = new File(filePath);
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(file);    //will immediately open the file for reading
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opt);
            } catch (IOException e) {
                e.printStackTrace();
            }catch (OutOfMemoryError e) {
                e.printStackTrace();
                // Retries with twice the sample size, 1 → 2 → 4 and so on, until a decode fits;
                // Math.max turns a sampleSize of 0 or less into a retry at 2.
                bitmap = decodeSampledFile(filePath, Math.max(1, sampleSize) * 2);
            }    finally{
                // fs is non-null here, since this try is entered only after the stream opened.
                try {
                    fs.close();	//make sure to close the file
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e1) {
            // Reached when the FileInputStream constructor fails, e.g. for a missing file; bitmap
            // stays null.
            e1.printStackTrace();
        }
        return bitmap;
    }
    
    /**
     * Decodes the app-private file named by the MD5 of url, but only once
     * DownloadState.isComplete(url) is true. An optional first vararg must be a
     * BitmapFactory.Options and replaces decodeOptions; anything else makes the cast throw, which
     * is caught and yields null. As a static synchronized method it shares the class lock with
     * loadExternalBitmap and clearCache.
     */
    public static synchronized Bitmap loadInternalBitmap(String url, Object... objects){
        Bitmap bitmap=null;
        FileInputStream fis=null;
        
		if (!DownloadState.isComplete(url)) {
			return null;
		}
        
        if (url != null) {
            String fileName = Md5Util.md5(url);
            try {
                fis = AppConfig.getContext().getApplicationContext().openFileInput(fileName);
                BitmapFactory.Options options = null;
                if(objects != null && objects.length > 0){
                    options = (BitmapFactory.Options) objects[0];
                }else{
                    options = decodeOptions;
                }
                bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(),null, options);
            } catch (OutOfMemoryError e) {
                Logger.logError("getPhoneImageBitmapByUrl OutOfMemoryError");
                bitmap = null;
                System.gc();
                System.runFinalization();
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        return bitmap;
    }
    
    /**
     * Returns the file path a URL's image is kept under, matching what the loaders read. That is
     * the app files directory when external storage is not mounted, else AppConfig.channel plus
     * the MD5 name.
     */
    public static String buildCachePath(String url){
        String imagePath = "";
        
        if (!isExternalStorageMounted()) {
            String fileName = Md5Util.md5(url);
            imagePath = AppConfig.getContext().getFilesDir().getAbsolutePath()+"/"+fileName;
        } else {
            String fileName = Md5Util.md5(url);
            imagePath = AppConfig.channel+File.separator+fileName;
        }
        return imagePath;
    }
    
    
    /**
     * 判断sd卡是否存在
     * */
    public static boolean isExternalStorageMounted() {
        String sdStatus = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Same rules as loadInternalBitmap but reads AppConfig.channel/md5(url), returning null when
     * that file does not exist.
     */
    public static synchronized Bitmap loadExternalBitmap(String url, Object... objects){
        Bitmap bitmap=null;
        FileInputStream fis=null;
        
		if (!DownloadState.isComplete(url)) {
			return null;
		}
        
        if (url != null) {
            String fileName = Md5Util.md5(url);
            try {
                String imagePath = AppConfig.channel+File.separator+fileName;
                
                File file = new File(imagePath);
                if (file.exists()) {
                    try {
                        fis = new FileInputStream(file);
                        BitmapFactory.Options options = null;
                        if(objects != null && objects.length > 0){
                            options = (BitmapFactory.Options) objects[0];
                        }else{
                            options = decodeOptions;
                        }
                        bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(),null, options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        Logger.logError("getSDCardImageBitmapByUrl OutOfMemoryError");
                        bitmap = null;
                        System.gc();
                        System.runFinalization();
                    } finally{
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return bitmap;
    }
    
    /**
     * Returns the cached bitmap when its reference is live, not recycled and the download is
     * complete. Otherwise it queues a FileBitmapLoader and returns null, and the result arrives
     * later through the callback.
     */
    public final synchronized Bitmap requestBitmap(
        int maxDimension, String imageUrl, BitmapCallback callback,
        String... optionalKeys) {
        
        String cacheKey;
        // The first optional key, if any, becomes the cache key, while the callback still receives
        // imageUrl and DownloadState is still asked about imageUrl.
        if (optionalKeys != null && optionalKeys.length > 0) {
            cacheKey = optionalKeys[0];
        } else {
            cacheKey = imageUrl;
        }
        
        //先从缓存中拿
        if (memoryCache.containsKey(cacheKey)) {
            // The key can remain after the GC clears its SoftReference; such entries fall through
            // to a reload.
            SoftReference reference = (SoftReference) memoryCache.get(cacheKey);
            Bitmap b = null;
            if (reference != null) {
                b = (Bitmap) reference.get();
            }
            //已经下载的
            if (b != null && !b.isRecycled()) {
                //是完整的
				if (DownloadState.isComplete(imageUrl)) {
					return b;
				}
            }
        }
        
        // Built on the calling thread, which must have a Looper, so the callback runs there.
        final Handler handler = new AsyncLoadHandler(this, callback, imageUrl); 
        
        if(executor.isTerminated()){
            executor=Executors.newFixedThreadPool(5);
        }
        
        executor.execute(new FileBitmapLoader(this, imageUrl, maxDimension, cacheKey, handler));
        
        return null;
    }
    
    /**
     * Returns the cached crop for imageUrl if live and not recycled, without asking about download
     * state. Otherwise it queues a ScaleTask and returns null; the task caches the crop under
     * imageUrl and delivers it through an ExternalLoadHandler. Example: base 4, ratio 3 on a
     * 600-wide bitmap gives a 600 × 450 crop.
     */
    public final Bitmap scaleAsync(Bitmap bitmap,int base,int ratio,String imageUrl,BitmapCallback callback){
        if (memoryCache.containsKey(imageUrl)) {
            SoftReference reference = (SoftReference) memoryCache.get(imageUrl);
            Bitmap b = null;
            if (reference != null) {
                b = (Bitmap) reference.get();
            }
            //已经下载的
            if (b != null && !b.isRecycled()) {
                return b;
            }
        }
        
        final Handler handler = new ExternalLoadHandler(this, callback, imageUrl); 
        
        if(executor.isTerminated()){
            executor=Executors.newFixedThreadPool(5);
        }
        
        executor.execute(new ScaleTask(this, bitmap, ratio, base, imageUrl, handler));
        
        return null;
    }
    
    /**
     * loadCachedAsync:(读内存加载图片). <br/>
     */
    public final synchronized Bitmap loadCachedAsync(
                                        String url, BitmapCallback callback){
        // Returns any bitmap the soft reference still holds, with no isRecycled or download check;
        // on a miss it queues a BitmapFetchTask and returns null.
        if (memoryCache.containsKey(url)) {
            SoftReference reference = (SoftReference) memoryCache.get(url);
            
            Bitmap b = (Bitmap) reference.get();
            if (b != null) {
                return b;
            }
        }
        
        Handler handler = new CallbackHandler(this, callback, url);
        
        executor.execute(new BitmapFetchTask(this, url, handler));
        
        return null;
    }
    
    /**
     * 读取图片
     */
    public final Bitmap loadInternalAsync(String url,
                                          BitmapCallback callback,
                                          Object... objects) {
        // Returns the cached bitmap only when it is live, not recycled and url's download is
        // complete. Otherwise it queues a BitmapLoadTask with objects passed through and returns
        // null, since bitmap is never assigned.
        Bitmap bitmap=null;
        
        if (memoryCache.containsKey(url)) {
            SoftReference reference = (SoftReference) memoryCache.get(url);
            
            Object obj=null;
            Bitmap b = null;

            if (reference != null) {
                obj=reference.get();
            }
            
            if(obj!=null){
                b=(Bitmap)obj;
            }
            
            if (b != null && !b.isRecycled()) {
                if (DownloadState.isComplete(url)) {
                    return b;
                }
            }
        }
        
        final Handler handler = new InternalLoadHandler(this, callback, url);
        if(executor.isTerminated()){
            executor=Executors.newFixedThreadPool(5);
        }
        executor.execute(new BitmapLoadTask(this, url, objects, handler));
        return bitmap;
    }
    
    /**
     * Queues a SliceTask that cuts bitmap into one strip per view in list and posts each strip's
     * DrawTask to handler; since DrawTask changes views, handler should run on the thread that
     * owns them.
     */
    public final void sliceBitmapAsync(Bitmap bitmap, int count,
                                      ArrayList list, Handler handler) {
        if (executor.isTerminated()) {
            executor = Executors.newFixedThreadPool(5);
        }
        executor.execute(new SliceTask(this, list, bitmap, count, handler));
        
    }
    
    /**
     * 获取缓存图片
     */
    public final Bitmap getCachedBitmap(String imagePath) {
        // Synchronous lookup that never starts a load. imagePath is both the cache key and the key
        // passed to DownloadState, so an entry stored under a requestBitmap optional key is found
        // only when that key itself passes isComplete.
        Bitmap bitmap = null;

        if (memoryCache.containsKey(imagePath)) {
            SoftReference reference = (SoftReference) memoryCache.get(imagePath);
            Object obj=null;
            Bitmap b = null;
                        
            if (reference != null) {
                obj=reference.get();
            }
            if(obj!=null){
                b=(Bitmap)obj;
            }
            
            if (b != null && !b.isRecycled()) {
                if (DownloadState.isComplete(imagePath)) {
                    bitmap = b;
                }
            }
        }
        return bitmap;
    }
    
    /**
     * Clears each SoftReference, then empties the map; bitmaps are not recycled, so any held
     * elsewhere remain usable. It holds both the instance lock and the BitmapLoader.class lock
     * that the static loaders use.
     */
    public final synchronized void clearCache() {
        synchronized (BitmapLoader.class){
            if (memoryCache.size() > 0) {
                Iterator iterator = memoryCache.entrySet().iterator();
                Map.Entry<String, SoftReference> entry;
                while (iterator.hasNext()) {
                    entry = (Map.Entry<String, SoftReference>) iterator.next();
                    SoftReference s = entry.getValue();
                    Bitmap bitmap = (Bitmap) s.get();
                    s.clear();
                    if (bitmap != null && !bitmap.isRecycled()) {
                    }
                }
                memoryCache.clear();
            }
        }
    }
    
}
