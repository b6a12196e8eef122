// Stand-in for the microblog SDK class Status, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A status (post). The app serializes these objects, so every field type is Serializable.
 */
public class Status implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String idstr;
    public String created_at;
    public String text;
    public boolean favorited;
    public String bmiddle_pic;
    /** Thumbnail URLs of the pictures, in order; empty when there are none. */
    public ArrayList<String> pic_urls;
    public User user;
    public Status retweeted_status;
    public int reposts_count;
    public int comments_count;
    public int attitudes_count;
    /** Set by the app on placeholder items of its lists; never set by parse. */
    public boolean isDivider;

    /** Null for empty or invalid JSON. */
    public static Status parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            return parse(new JSONObject(jsonString));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Null for a null object. */
    public static Status parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Status status = new Status();
        status.id = json.optString("id", "");
        status.idstr = json.optString("idstr", status.id);
        status.created_at = json.optString("created_at", "");
        status.text = json.optString("text", "");
        status.favorited = json.optBoolean("favorited", false);
        status.bmiddle_pic = json.optString("bmiddle_pic", "");
        status.pic_urls = new ArrayList<String>();
        JSONArray pics = json.optJSONArray("pic_urls");
        if (pics != null) {
            for (int i = 0; i < pics.length(); i++) {
                JSONObject pic = pics.optJSONObject(i);
                if (pic != null && !TextUtils.isEmpty(pic.optString("thumbnail_pic", ""))) {
                    status.pic_urls.add(pic.optString("thumbnail_pic"));
                }
            }
        }
        status.user = User.parse(json.optJSONObject("user"));
        status.retweeted_status = parse(json.optJSONObject("retweeted_status"));
        status.reposts_count = json.optInt("reposts_count", 0);
        status.comments_count = json.optInt("comments_count", 0);
        status.attitudes_count = json.optInt("attitudes_count", 0);
        return status;
    }
}
