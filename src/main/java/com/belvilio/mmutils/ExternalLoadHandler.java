/*
 * Carries a ScaleTask result back to the caller of scaleAsync. The bitmap in each message goes to
 * the callback with the key given here, on the thread that built the handler.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ExternalLoadHandler extends Handler {
    
    final BitmapLoader loader;
    private final BitmapCallback callback;
    private final String key;
    
    ExternalLoadHandler(BitmapLoader loader, BitmapCallback callback, String key) {
        super();
        this.loader = loader;
        this.callback = callback;
        this.key = key;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        callback.onBitmapLoaded((Bitmap) msg.obj, key);
    }
    
}
