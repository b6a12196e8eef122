// Stand-in for the microblog SDK class SearchAPI, written from the app's calls.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.AbsOpenAPI;

/**
 * Search: search/suggestions/users.
 */
public class SearchAPI extends AbsOpenAPI {

    public SearchAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** GET search/suggestions/users.json: users whose names match q. */
    public void users(String q, int count, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("q", q);
        params.put("count", count);
        requestAsync(apiBase() + "/search/suggestions/users.json", params, HTTPMETHOD_GET, listener);
    }
}
