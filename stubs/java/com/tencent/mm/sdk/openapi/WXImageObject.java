// Stand-in for the WeChat SDK image object com.tencent.mm.sdk.openapi.WXImageObject.
package com.tencent.mm.sdk.openapi;

public final class WXImageObject {
    public String imagePath;
    public String imageUrl;

    public void setImagePath(String path) {
        imagePath = path;
    }
}
