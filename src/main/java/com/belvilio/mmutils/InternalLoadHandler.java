/*
 * Delivers the result of a loadInternalAsync request: each message's bitmap goes to the callback
 * with the URL stored at construction.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * ClassName: InternalLoadHandler <br/>
 * Function: 读取图片. <br/>
 */
final class InternalLoadHandler extends Handler {
    
    final BitmapLoader loader;
    private final BitmapCallback callback;
    private final String key;
    
    InternalLoadHandler(BitmapLoader loader, BitmapCallback callback,
            String key) {
        // Binds to the creating thread's Looper; that thread must have one.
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
