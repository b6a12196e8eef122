// Stand-in for the WeChat SDK factory com.tencent.mm.sdk.openapi.m: builds the API object e.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class m {
    public static e a(Context context, String appId) {
        return new e(context, appId);
    }
}
