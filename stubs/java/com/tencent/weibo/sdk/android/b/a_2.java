// Stand-in for the Tencent microblog SDK account com.tencent.weibo.sdk.android.b.a_2: holds the
// access token that com.tencent.weibo.sdk.android.a.h sends.
package com.tencent.weibo.sdk.android.b;

public final class a_2 {
    public final String accessToken;

    public a_2(String accessToken) {
        this.accessToken = accessToken;
    }
}
