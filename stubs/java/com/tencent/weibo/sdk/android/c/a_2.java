// Stand-in for the Tencent microblog SDK callback com.tencent.weibo.sdk.android.c.a_2; a(Object)
// gets a com.tencent.weibo.sdk.android.b.e on the main thread.
package com.tencent.weibo.sdk.android.c;

public interface a_2 {
    void a(Object result);
}
