/*
 * Wraps the Weibo remind endpoints, where each call builds parameters carrying the app key, adds
 * its one argument and sends an asynchronous request whose result goes to the given listener.
 */
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.AbsOpenAPI;

/**
 * 消息统计接口
 */
public class RemindAPI extends AbsOpenAPI {

    /**
     * 统计：评论
     */
    public static final String TYPE_CMT = "cmt";

    /**
     * 统计：@微博
     */
    public static final String TYPE_MENTION_STATUS = "mention_status";

    /**
     * Endpoint paths are appended to this base, e.g. "/set_count" plus ".json" gives
     * ".../2/remind/set_count.json".
     */
    private static final String SERVER_URL_PRIX = "https://api.weibo.com/2/remind";

    public RemindAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * Starts every request's parameters from the app key held by AbsOpenAPI.
     */
    private WeiboParameters buildBaseParams() {
        WeiboParameters params = new WeiboParameters(mAppKey);
        return params;
    }

    /**
     * 将新微博数、新粉丝数、新评论数或新消息数设为0。
     *
     * @param type    必填，需要清零的类型。
     */
    public void setCount(String type, RequestListener listener) {
        WeiboParameters params = buildBaseParams();
        params.put("type", type);
        // Clearing counts changes server state, so this call uses POST while unreadCount uses GET.
        requestAsync(SERVER_URL_PRIX + "/set_count" + ".json", params, "POST", listener);
    }


    /**
     * 获取某个用户的各种消息未读数
     *
     * @param uid   必填。需要获取未读数的用户UID。
     */
    public void unreadCount(String uid, RequestListener listener) {
        WeiboParameters params = buildBaseParams();
        params.put("uid", uid);
        requestAsync(SERVER_URL_PRIX + "/unread_count" + ".json", params, "GET", listener);
    }
}
