// Stand-in for the WeChat SDK message com.tencent.mm.sdk.openapi.WXMediaMessage.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    /** A WXImageObject or WXWebpageObject. */
    public Object mediaObject;

    /** Keeps the thumbnail as JPEG bytes. */
    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
