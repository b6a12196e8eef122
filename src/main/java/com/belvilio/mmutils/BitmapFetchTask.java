/*
 * Decodes a bitmap from a path on whichever thread runs it, stores it in the owner's
 * soft-reference memory cache under that path, and posts it to the given Handler.
 */
package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class BitmapFetchTask implements Runnable {
    BitmapFetchTask(BitmapLoader bl, String url, Handler handler) {
        owner = bl;
        this.url = url;
        reqSize = 1;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Bitmap retVal = BitmapLoader.decodeSampledFile(url, reqSize);
        owner.memoryCache.put(url, new SoftReference<Bitmap>(retVal));
        // The bitmap travels as the message's obj, with what set to 0.
        Message msg = handler.obtainMessage(0, retVal);
        handler.sendMessage(msg);
    }

    private final String url;
    private final int reqSize;
    private final Handler handler;
    final BitmapLoader owner;
}
