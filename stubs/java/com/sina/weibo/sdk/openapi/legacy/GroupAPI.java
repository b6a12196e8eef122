// Stand-in for the microblog SDK class GroupAPI, written from the app's calls.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.AbsOpenAPI;

/**
 * Friend groups: friendships/groups, its timeline and members.
 */
public class GroupAPI extends AbsOpenAPI {

    public GroupAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** GET friendships/groups.json: the user's groups. */
    public void groups(RequestListener listener) {
        requestAsync(apiBase() + "/friendships/groups.json", newParams(), HTTPMETHOD_GET, listener);
    }

    /** GET friendships/groups/timeline.json: statuses of one group's members. */
    public void timeline(long listId, long sinceId, long maxId, int count, int page, boolean baseApp, int featureType,
            RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("list_id", listId);
        putPaging(params, sinceId, maxId, count, page);
        params.put("base_app", baseApp ? 1 : 0);
        params.put("feature", featureType);
        requestAsync(apiBase() + "/friendships/groups/timeline.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET friendships/groups/members.json: members of one group. */
    public void members(long listId, int count, int cursor, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("list_id", listId);
        params.put("count", count);
        params.put("cursor", cursor);
        requestAsync(apiBase() + "/friendships/groups/members.json", params, HTTPMETHOD_GET, listener);
    }

    /** POST friendships/groups/members/add.json: add the user to the group. */
    public void addMember(long listId, long uid, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("list_id", listId);
        params.put("uid", uid);
        requestAsync(apiBase() + "/friendships/groups/members/add.json", params, HTTPMETHOD_POST, listener);
    }
}
