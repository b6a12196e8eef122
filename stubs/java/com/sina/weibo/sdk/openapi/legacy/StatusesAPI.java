// Stand-in for the microblog SDK class StatusesAPI (legacy), written from the app's calls.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.AbsOpenAPI;

/**
 * Statuses: timelines, show, repost, destroy, picture upload and emotions.
 */
public class StatusesAPI extends AbsOpenAPI {

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** GET statuses/friends_timeline.json: statuses of the user and the users they follow. */
    public void friendsTimeline(long sinceId, long maxId, int count, int page, boolean baseApp, int featureType,
            boolean trimUser, RequestListener listener) {
        WeiboParameters params = newParams();
        putPaging(params, sinceId, maxId, count, page);
        params.put("base_app", baseApp ? 1 : 0);
        params.put("feature", featureType);
        params.put("trim_user", trimUser ? 1 : 0);
        requestAsync(apiBase() + "/statuses/friends_timeline.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET statuses/user_timeline.json of the user with this screen name. */
    public void userTimeline(String screenName, long sinceId, long maxId, int count, int page, boolean baseApp,
            int featureType, boolean trimUser, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("screen_name", screenName);
        putPaging(params, sinceId, maxId, count, page);
        params.put("base_app", baseApp ? 1 : 0);
        params.put("feature", featureType);
        params.put("trim_user", trimUser ? 1 : 0);
        requestAsync(apiBase() + "/statuses/user_timeline.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET statuses/timeline_batch.json for one or more comma-separated screen names. */
    public void userTimelineBatchByName(String screenNames, int count, int page, boolean baseApp, int featureType,
            RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("screen_names", screenNames);
        params.put("count", count);
        params.put("page", page);
        params.put("base_app", baseApp ? 1 : 0);
        params.put("feature", featureType);
        requestAsync(apiBase() + "/statuses/timeline_batch.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET statuses/bilateral_timeline.json: statuses of mutual followers. */
    public void bilateralTimeline(long sinceId, long maxId, int count, int page, boolean baseApp, int featureType,
            boolean trimUser, RequestListener listener) {
        WeiboParameters params = newParams();
        putPaging(params, sinceId, maxId, count, page);
        params.put("base_app", baseApp ? 1 : 0);
        params.put("feature", featureType);
        params.put("trim_user", trimUser ? 1 : 0);
        requestAsync(apiBase() + "/statuses/bilateral_timeline.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET statuses/mentions.json: statuses that mention the user. */
    public void mentions(long sinceId, long maxId, int count, int page, int filterByAuthor, int filterBySource,
            int filterByType, boolean trimUser, RequestListener listener) {
        WeiboParameters params = newParams();
        putPaging(params, sinceId, maxId, count, page);
        params.put("filter_by_author", filterByAuthor);
        params.put("filter_by_source", filterBySource);
        params.put("filter_by_type", filterByType);
        params.put("trim_user", trimUser ? 1 : 0);
        requestAsync(apiBase() + "/statuses/mentions.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET statuses/repost_timeline.json: reposts of one status. */
    public void repostTimeline(long id, long sinceId, long maxId, int count, int page, int filterByAuthor,
            RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("id", id);
        putPaging(params, sinceId, maxId, count, page);
        params.put("filter_by_author", filterByAuthor);
        requestAsync(apiBase() + "/statuses/repost_timeline.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET search/topics.json: statuses about a topic. */
    public void topicTimeline(String topic, int count, int page, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("q", topic);
        params.put("count", count);
        params.put("page", page);
        requestAsync(apiBase() + "/search/topics.json", params, HTTPMETHOD_GET, listener);
    }

    /** GET statuses/show.json. */
    public void show(long id, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("id", id);
        requestAsync(apiBase() + "/statuses/show.json", params, HTTPMETHOD_GET, listener);
    }

    /** POST statuses/repost.json. isComment: 0 none, 1 comment on it, 2 on the original, 3 both. */
    public void repost(long id, String content, int isComment, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("id", id);
        if (!TextUtils.isEmpty(content)) {
            params.put("status", content);
        }
        params.put("is_comment", isComment);
        requestAsync(apiBase() + "/statuses/repost.json", params, HTTPMETHOD_POST, listener);
    }

    /** POST statuses/destroy.json. */
    public void destroy(long id, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("id", id);
        requestAsync(apiBase() + "/statuses/destroy.json", params, HTTPMETHOD_POST, listener);
    }

    /** POST statuses/upload_pic.json as multipart/form-data with part "pic"; the answer names the pic_id. */
    public void uploadPic(Bitmap bitmap, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("pic", bitmap);
        requestAsync(apiBase() + "/statuses/upload_pic.json", params, HTTPMETHOD_POST, listener);
    }

    /**
     * POST statuses/upload_url_text.json: a status with a picture given by URL or by uploaded
     * pic_id(s). Empty arguments are left out.
     */
    public void uploadUrlText(String content, String url, String picId, String lat, String lon,
            RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("status", content);
        putIfNotEmpty(params, "url", url);
        putIfNotEmpty(params, "pic_id", picId);
        putIfNotEmpty(params, "lat", lat);
        putIfNotEmpty(params, "long", lon);
        requestAsync(apiBase() + "/statuses/upload_url_text.json", params, HTTPMETHOD_POST, listener);
    }

    /** GET emotions.json of the given type (e.g. "face") and language (e.g. "cnname"). */
    public void emotions(String type, String language, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("type", type);
        params.put("language", language);
        requestAsync(apiBase() + "/emotions.json", params, HTTPMETHOD_GET, listener);
    }

    private static void putIfNotEmpty(WeiboParameters params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
