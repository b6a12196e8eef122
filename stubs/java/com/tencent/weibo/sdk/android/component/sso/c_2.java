// Stand-in for the Tencent microblog SDK token com.tencent.weibo.sdk.android.component.sso.c_2,
// handed to b_2 when sign-on passes.
package com.tencent.weibo.sdk.android.component.sso;

public final class c_2 {
    /** Access token. */
    public String a;
    /** Lifetime in seconds. */
    public long b;
    /** Open id. */
    public String d;
    /** Open key. */
    public String f;
}
