// Stand-in for the microblog SDK class UsersAPI, written from the app's calls.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * User profiles: users/show.
 */
public class UsersAPI extends AbsOpenAPI {

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** GET users/show.json by uid. */
    public void show(long uid, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("uid", uid);
        requestAsync(apiBase() + "/users/show.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET users/show.json by screen name. */
    public void show(String screenName, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("screen_name", screenName);
        requestAsync(apiBase() + "/users/show.json", params, HTTPMETHOD_GET, listener);
    }
}
