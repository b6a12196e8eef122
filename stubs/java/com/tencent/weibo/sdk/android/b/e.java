// Stand-in for the Tencent microblog SDK result com.tencent.weibo.sdk.android.b.e, handed to
// c.a_2.a(Object) when a post ends.
package com.tencent.weibo.sdk.android.b;

public final class e {
    private final boolean failed;
    private final boolean success;

    public e(boolean failed, boolean success) {
        this.failed = failed;
        this.success = success;
    }

    /** True when the request could not be made or the server answered with an HTTP error. */
    public boolean a() {
        return failed;
    }

    /** True when the server accepted the post (ret 0). */
    public boolean c() {
        return success;
    }
}
