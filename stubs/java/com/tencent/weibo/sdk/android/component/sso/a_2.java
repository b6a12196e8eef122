// Stand-in for the Tencent microblog SDK sign-on com.tencent.weibo.sdk.android.component.sso.a_2.
// Sign-on is done by the microblog app on the phone; this stand-in answers at once through the
// registered listener, on the main thread: sign-on passes with a new token.
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class a_2 {
    static b_2 listener;

    /** Registers the app id, app secret and the listener for the next sign-on. */
    public static void a(Context context, long appId, String appSecret, b_2 authListener) {
        listener = authListener;
    }

    /** Starts sign-on. */
    public static void a(Context context, String account) {
        final b_2 l = listener;
        if (l == null)
            return;
        final c_2 token = new c_2();
        token.a = UUID.randomUUID().toString().replace("-", "");
        token.b = 90L * 24 * 3600;
        token.d = UUID.randomUUID().toString().replace("-", "");
        token.f = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.a("tencent_user", token);
            }
        });
    }
}
