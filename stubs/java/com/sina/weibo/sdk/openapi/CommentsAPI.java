// Stand-in for the microblog SDK class CommentsAPI, written from the app's calls.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Comments: comments/show, comments/timeline, comments/create, comments/destroy.
 */
public class CommentsAPI extends AbsOpenAPI {

    public CommentsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** GET comments/show.json: comments on one status. */
    public void show(long id, long sinceId, long maxId, int count, int page, int filterByAuthor,
            RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("id", id);
        putPaging(params, sinceId, maxId, count, page);
        params.put("filter_by_author", filterByAuthor);
        requestAsync(apiBase() + "/comments/show.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET comments/timeline.json: comments sent and received by the user. */
    public void timeline(long sinceId, long maxId, int count, int page, boolean trimUser, RequestListener listener) {
        WeiboParameters params = newParams();
        putPaging(params, sinceId, maxId, count, page);
        params.put("trim_user", trimUser ? 1 : 0);
        requestAsync(apiBase() + "/comments/timeline.json", params, HTTPMETHOD_GET, listener);
    }

    /** POST comments/create.json. */
    public void create(String comment, long id, boolean commentOri, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("comment", comment);
        params.put("id", id);
        params.put("comment_ori", commentOri ? 1 : 0);
        requestAsync(apiBase() + "/comments/create.json", params, HTTPMETHOD_POST, listener);
    }

    /** POST comments/destroy.json. */
    public void destroy(long cid, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("cid", cid);
        requestAsync(apiBase() + "/comments/destroy.json", params, HTTPMETHOD_POST, listener);
    }
}
