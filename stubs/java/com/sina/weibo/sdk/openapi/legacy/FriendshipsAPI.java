// Stand-in for the microblog SDK class FriendshipsAPI, written from the app's calls.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.AbsOpenAPI;

/**
 * Follow relations, by screen name: friendships/friends, followers, show, create, destroy.
 */
public class FriendshipsAPI extends AbsOpenAPI {

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** GET friendships/friends.json: users that screenName follows. */
    public void friends(String screenName, int count, int cursor, boolean trimStatus, RequestListener listener) {
        requestAsync(apiBase() + "/friendships/friends.json", userPage(screenName, count, cursor, trimStatus),
                HTTPMETHOD_GET, listener);
    }

    /** GET friendships/followers.json: users that follow screenName. */
    public void followers(String screenName, int count, int cursor, boolean trimStatus, RequestListener listener) {
        requestAsync(apiBase() + "/friendships/followers.json", userPage(screenName, count, cursor, trimStatus),
                HTTPMETHOD_GET, listener);
    }

    /** GET friendships/show.json: the relation between sourceId and the user targetScreenName. */
    public void show(long sourceId, String targetScreenName, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("source_id", sourceId);
        params.put("target_screen_name", targetScreenName);
        requestAsync(apiBase() + "/friendships/show.json", params, HTTPMETHOD_GET, listener);
    }

    /** POST friendships/create.json: follow the user. */
    public void create(String screenName, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("screen_name", screenName);
        requestAsync(apiBase() + "/friendships/create.json", params, HTTPMETHOD_POST, listener);
    }

    /** POST friendships/destroy.json: unfollow the user. */
    public void destroy(String screenName, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("screen_name", screenName);
        requestAsync(apiBase() + "/friendships/destroy.json", params, HTTPMETHOD_POST, listener);
    }

    private WeiboParameters userPage(String screenName, int count, int cursor, boolean trimStatus) {
        WeiboParameters params = newParams();
        params.put("screen_name", screenName);
        params.put("count", count);
        params.put("cursor", cursor);
        params.put("trim_status", trimStatus ? 1 : 0);
        return params;
    }
}
