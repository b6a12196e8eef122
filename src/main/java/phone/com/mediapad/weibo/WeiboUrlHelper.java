package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.resource.AnimRes;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.model.DetailExtraData;
import phone.com.mediapad.helper.ShareKeyStore;

/**
 * Static helpers for Weibo short links, cache keys and opening user lists. Methods that take a
 * token return null, or the input url, when the token is missing or its session is not valid.
 */
public final class WeiboUrlHelper {
    public static String buildFriendGroupUrl(Oauth2AccessToken token) {
        if (token != null && token.isSessionValid()) {
            return "iHttpPre://" + token.getUid() + "friendgroup";
        }
        return null;
    }

    public static String buildUserUrl(Oauth2AccessToken token, String mid) {
        if (token != null && token.isSessionValid()) {
            return "iHttpPre://" + token.getUid() + "_" + mid;
        }
        return null;
    }

    /**
     * Expands the short links through Weibo, then fills in details for long links on
     * ".newsportal.example" that contain "iphone_". Returns null if the token is not valid, the
     * response is empty, "urls" is empty or anything in the outer block throws. Otherwise it
     * returns the grouped list, even when the second request fails.
     */
    public static ArrayList expandShortUrls(Oauth2AccessToken token, ArrayList urls) {
        AppConfig.assertNotMainThread();
        if (token == null || !token.isSessionValid()) {
            return null;
        }
        String shortUrl = "";
        try {
            // Each link becomes its own parameter, so ["a", "b"] gives "&url_short=a&url_short=b".
            // An empty list sends none.
            for (int i = 0; i < urls.size(); i++) {
                shortUrl = new StringBuilder(String.valueOf(shortUrl)).append("&url_short=").append((String) urls.get(i)).toString();
            }
            String response = HttpUtil.httpGet(new StringBuilder("https://api.weibo.com/2/short_url/expand.json?source=").append(ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey()).append("&access_token=").append(token.getToken()).append(shortUrl).toString());
            if (!TextUtils.isEmpty(response)) {
                ArrayList data = new ArrayList();
                JSONArray longUrls = new JSONObject(response).getJSONArray("urls");
                if (longUrls != null && longUrls.length() > 0) {
                    for (int i = 0; i < longUrls.length(); i++) {
                        JSONObject longItem = longUrls.getJSONObject(i);
                        // Entries whose "result" is false are dropped.
                        if (longItem.getBoolean("result")) {
                            DetailExtraData little = new DetailExtraData();
                            little.url = longItem.getString("url_short");
                            little.longUrl = longItem.getString("url_long");
                            data.add(little);
                        }
                    }
                    // Keep only own links and group entries of the same site next to each other
                    ArrayList little2 = new ArrayList();
                    for (int i2 = 0; i2 < data.size(); i2++) {
                        DetailExtraData tempDetail = (DetailExtraData) data.get(i2);
                        if (!TextUtils.isEmpty(tempDetail.longUrl) && tempDetail.longUrl.indexOf(".newsportal.example") != -1) {
                            int id_start_pos = tempDetail.longUrl.indexOf("iphone_");
                            try {
                                if (id_start_pos != -1) {
                                    tempDetail.site = tempDetail.longUrl.substring(tempDetail.longUrl.indexOf("//") + 2, tempDetail.longUrl.indexOf(".newsportal.example"));
                                    tempDetail.linkId = tempDetail.longUrl.substring(tempDetail.longUrl.lastIndexOf("iphone_") + 7, tempDetail.longUrl.lastIndexOf("."));
                                    if (little2.isEmpty()) {
                                        little2.add(tempDetail);
                                    } else {
                                        for (int k = 0; k < little2.size(); k++) {
                                            // Inserting in front of the first entry of the same
                                            // site keeps each site's entries together. The
                                            // parameter loop below depends on that.
                                            if (((DetailExtraData) little2.get(k)).site.equals(tempDetail.site)) {
                                                little2.add(k, tempDetail);
                                                break;
                                            }
                                        }
                                        // No entry of this site was found, so it starts a new
                                        // group at the end.
                                        if (!little2.contains(tempDetail)) {
                                            little2.add(tempDetail);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    String params = "";
                    String lastType = "";
                    for (int i2 = 0; i2 < little2.size(); i2++) {
                        DetailExtraData detail_vo = (DetailExtraData) little2.get(i2);
                        if (!TextUtils.isEmpty(detail_vo.site) && !TextUtils.isEmpty(detail_vo.linkId)) {
                            // Neighbouring entries of one site share a parameter: tech 42, tech 7,
                            // news 3 give "&tech=42,7&news=3".
                            if (lastType.equals(detail_vo.site)) {
                                params = new StringBuilder(String.valueOf(params)).append(",").append(detail_vo.linkId).toString();
                            } else {
                                params = new StringBuilder(String.valueOf(params)).append("&").append(detail_vo.site).append("=").append(detail_vo.linkId).toString();
                                lastType = detail_vo.site;
                            }
                        }
                    }
                    String result = HttpUtil.httpGet("http://api.v1.newsportal.example/app.php?type=mul" + params);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            if (resultObj.getString("state").equals("ok")) {
                                JSONObject error = resultObj.getJSONObject("error");
                                // A site missing from "error" throws here. That stops the filling
                                // of all later entries, and the catch below still returns the list
                                // as filled so far.
                                for (int m = 0; m < little2.size(); m++) {
                                    DetailExtraData tempDetail = (DetailExtraData) little2.get(m);
                                    if (!TextUtils.isEmpty(tempDetail.site) && !TextUtils.isEmpty(tempDetail.linkId) && error.getJSONObject(tempDetail.site) != null) {
                                        tempDetail.appImage = error.getJSONObject(tempDetail.site).getString("appimage");
                                        // Reuses longUrls to hold this site's "info" array.
                                        longUrls = error.getJSONObject(tempDetail.site).getJSONArray("info");
                                        for (int n = 0; n < longUrls.length(); n++) {
                                            if (longUrls.getJSONObject(n).getString("linkid").equals(tempDetail.linkId)) {
                                                tempDetail.title = longUrls.getJSONObject(n).getString("title");
                                                tempDetail.imageUrl = longUrls.getJSONObject(n).getString("cover");
                                                tempDetail.detail = longUrls.getJSONObject(n).getString("summary");
                                                break;
                                            }
                                        }
                                    }
                                }
                                return little2;
                            }
                        } catch (Exception e2) {
                        }
                    }
                    return little2;
                }
            }
        } catch (Exception e3) {
        }
        return null;
    }

    public static String buildUserWeiboUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return "iHttpPre://_userweibo2_" + url;
        }
        return null;
    }

    /**
     * The context must be an Activity because of the cast, and url must not be null. A url equal
     * to the stored user name opens the own list; any other url opens another user's list.
     */
    public static void openUserWeiboList(Context context, String url) {
        Intent intent;
        if (url.equals(SocialPrefs.getUserName())) {
            intent = new Intent(context, WeiboListAct.class);
            intent.putExtra("list_type", "user");
            intent.putExtra("title", SocialPrefs.getUserName());
            intent.putExtra("userName", SocialPrefs.getUserName());
            intent.putExtra("IntentKey_isJustReadList", true);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
            return;
        }
        intent = new Intent(context, WeiboListAct.class);
        intent.putExtra("list_type", "other_user");
        intent.putExtra("title", url);
        intent.putExtra("userName", url);
        intent.putExtra("IntentKey_isJustReadList", true);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
    }

    /**
     * Only the first entry of "urls" is read. The original url comes back on an invalid token, an
     * empty response, a false "result" or any exception.
     */
    public static String shortenUrl(Oauth2AccessToken token, String url) {
        AppConfig.assertNotMainThread();
        if (token == null || !token.isSessionValid()) {
            return url;
        }
        try {
            String response = HttpUtil.httpGet(new StringBuilder("https://api.weibo.com/2/short_url/shorten.json?source=").append(ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey()).append("&access_token=").append(token.getToken()).append("&url_long=").append(URLEncoder.encode(url, "UTF-8")).toString());
            if (!TextUtils.isEmpty(response)) {
                JSONObject currentObj = new JSONObject(response).getJSONArray("urls").getJSONObject(0);
                if (currentObj.getBoolean("result")) {
                    return currentObj.getString("url_short");
                }
            }
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Fire and forget: nothing reports whether the post succeeded.
     */
    public static void startNotExistsReport(String id) {
        new Thread(new NotExistsReporter(id)).start();
    }
}
