// Stand-in for the Tencent microblog SDK sign-on listener
// com.tencent.weibo.sdk.android.component.sso.b_2.
package com.tencent.weibo.sdk.android.component.sso;

public interface b_2 {
    /** The microblog app is not installed. */
    void a();

    /** Sign-on failed. */
    void a(int code);

    /** Sign-on passed: user name and token. */
    void a(String name, c_2 token);

    /** The microblog app's version does not fit. */
    void b();
}
