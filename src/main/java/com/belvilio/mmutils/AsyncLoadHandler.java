/*
 * Passes a bitmap sent as a Message object to the callback, together with the image URL that
 * requestBitmap gives it as key.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class AsyncLoadHandler extends Handler {
    
    final BitmapLoader loader;
    private final BitmapCallback callback;
    private final String key;
    
    AsyncLoadHandler(BitmapLoader loader, BitmapCallback callback, String key) {
        // Binds to the constructing thread's Looper, so callbacks run there.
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
