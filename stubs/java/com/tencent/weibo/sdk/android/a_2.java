// Stand-in for the Tencent microblog SDK config com.tencent.weibo.sdk.android.a_2: the app key,
// app secret and redirect URL, filled from the app's share config.
package com.tencent.weibo.sdk.android;

public final class a_2 {
    /** App key (client id). */
    public static String a;
    /** App secret. */
    public static String b;
    /** Redirect URL. */
    public static String c;
}
