// Stand-in for the microblog SDK class SsoHandler, written from the app's calls.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Plain stand-in sign-in: authorize succeeds at once with a fixed token, without any client app
 * or web page. The uid comes from the system property weibo.standin.uid (default 1000001).
 */
public class SsoHandler {
    private final Activity mActivity;
    private final AuthInfo mAuthInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mActivity = activity;
        mAuthInfo = authInfo;
    }

    /** Posts listener.onComplete(values) to the main looper. */
    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("access_token", "stand-in-token");
        values.putString("uid", System.getProperty("weibo.standin.uid", "1000001"));
        values.putString("refresh_token", "stand-in-refresh");
        values.putString("expires_in", "2592000");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(values);
                }
            }
        });
    }

    /** Nothing to do: the stand-in starts no other activity. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
