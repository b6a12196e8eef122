/*
 * Crops a source bitmap on a pool thread to its full width and a height of ratio/base times that
 * width. It stores the crop in the loader's memoryCache under the key as a SoftReference, then
 * sends it to the handler in a message with what 0.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ScaleTask implements Runnable {
    
    final BitmapLoader loader;
    private final Bitmap srcBitmap;
    private final int bitmapRatio;
    private final int bitmapBase;
    private final String key;
    private final Handler handler;
    
    ScaleTask(BitmapLoader loader, Bitmap srcBitmap, int ratio,int base,String key,Handler handler) {
        super();
        this.loader = loader;
        this.srcBitmap = srcBitmap;
        this.bitmapRatio = ratio;
        this.bitmapBase = base;
        this.key = key;
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        try {
            int width =srcBitmap.getWidth();
            // Float maths keeps the fraction exact before truncation; e.g. width 600, ratio 3,
            // base 4 gives 1800 / 4 = 450.
            int height=(int) (((float) bitmapRatio * width)/bitmapBase);
            Bitmap bitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas=new Canvas(bitmap);
            Paint paint = new Paint();
            // Equal src and dst rects copy the top region without scaling.
            Rect src   = new Rect(0, 0, width, height);
            Rect dst = new Rect(0, 0, width, height);
            canvas.drawBitmap(srcBitmap, src, dst, paint);
            if (bitmap != null && (!bitmap.isRecycled())) {
                SoftReference reference = new SoftReference(bitmap);
                loader.memoryCache.put(key, reference);
            }
            // After an exception or OutOfMemoryError nothing is sent, so the callback is not
            // called.
            Message post = handler.obtainMessage(0, bitmap);
            handler.sendMessage(post);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
