/*
 * Delivers a loaded bitmap to a BitmapCallback on the thread whose Looper the handler was created
 * on, pairing it with the url given at construction.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
    CallbackHandler(BitmapLoader bl, BitmapCallback bitmapCallback, String url) {
        super();
        owner = bl;
        callback = bitmapCallback;
        key = url;
    }

    @Override
    public final void handleMessage(Message msg) {
        callback.onBitmapLoaded((Bitmap) msg.obj, key);

    }

    private final BitmapCallback callback;
    private final String key;
    final BitmapLoader owner;
}
