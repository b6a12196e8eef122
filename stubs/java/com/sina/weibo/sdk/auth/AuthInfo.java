// Stand-in for the microblog SDK class AuthInfo, written from the app's calls.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app's sign-in settings: app key, redirect URL and scope. It only holds them.
 */
public class AuthInfo {
    private final Context mContext;
    private final String mAppKey;
    private final String mRedirectUrl;
    private final String mScope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        mContext = context;
        mAppKey = appKey;
        mRedirectUrl = redirectUrl;
        mScope = scope;
    }

    public Context getContext() {
        return mContext;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getScope() {
        return mScope;
    }
}
