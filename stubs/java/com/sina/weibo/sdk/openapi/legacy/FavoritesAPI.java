// Stand-in for the microblog SDK class FavoritesAPI, written from the app's calls.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.AbsOpenAPI;

/**
 * Favorites: favorites, favorites/show, favorites/create, favorites/destroy.
 */
public class FavoritesAPI extends AbsOpenAPI {

    public FavoritesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** GET favorites.json: a page of the user's favorites. */
    public void favorites(int count, int page, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("count", count);
        params.put("page", page);
        requestAsync(apiBase() + "/favorites.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET favorites/show.json: the favorite of one status; an error answer when not favorited. */
    public void show(long id, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("id", id);
        requestAsync(apiBase() + "/favorites/show.json", params, HTTPMETHOD_GET, listener);
    }

    /** POST favorites/create.json. */
    public void create(long id, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("id", id);
        requestAsync(apiBase() + "/favorites/create.json", params, HTTPMETHOD_POST, listener);
    }

    /** POST favorites/destroy.json. */
    public void destroy(long id, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("id", id);
        requestAsync(apiBase() + "/favorites/destroy.json", params, HTTPMETHOD_POST, listener);
    }
}
