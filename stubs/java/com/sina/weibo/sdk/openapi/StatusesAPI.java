// Stand-in for the microblog SDK class StatusesAPI (openapi), written from the app's calls.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Status reading and posting: statuses/friends_timeline, statuses/update, statuses/upload.
 */
public class StatusesAPI extends AbsOpenAPI {

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /** GET statuses/friends_timeline.json; since_id and max_id of 0 are left out. */
    public void friendsTimeline(long sinceId, long maxId, int count, int page, boolean baseApp, int featureType,
            boolean trimUser, RequestListener listener) {
        WeiboParameters params = newParams();
        putPaging(params, sinceId, maxId, count, page);
        params.put("base_app", baseApp ? 1 : 0);
        params.put("feature", featureType);
        params.put("trim_user", trimUser ? 1 : 0);
        requestAsync(apiBase() + "/statuses/friends_timeline.json", params, HTTPMETHOD_GET, listener);
    }

    /** POST statuses/update.json; empty lat and lon are left out. */
    public void update(String content, String lat, String lon, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("status", content);
        putLocation(params, lat, lon);
        requestAsync(apiBase() + "/statuses/update.json", params, HTTPMETHOD_POST, listener);
    }

    /** POST statuses/upload.json as multipart/form-data with the picture as part "pic". */
    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        WeiboParameters params = newParams();
        params.put("status", content);
        putLocation(params, lat, lon);
        params.put("pic", bitmap);
        requestAsync(apiBase() + "/statuses/upload.json", params, HTTPMETHOD_POST, listener);
    }

    private static void putLocation(WeiboParameters params, String lat, String lon) {
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            params.put("long", lon);
        }
    }
}
