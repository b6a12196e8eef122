// Stand-in for the microblog SDK class LogoutAPI, written from the app's calls.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Ends the session of the access token: account/end_session.
 */
public class LogoutAPI extends AbsOpenAPI {

    public LogoutAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** GET account/end_session.json. listener may be null. */
    public void logout(RequestListener listener) {
        requestAsync(apiBase() + "/account/end_session.json", newParams(), HTTPMETHOD_GET, listener);
    }
}
