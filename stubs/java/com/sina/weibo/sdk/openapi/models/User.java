// Stand-in for the microblog SDK class User, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user as returned by users/show.json and inside statuses and comments.
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String idstr;
    public String screen_name;
    public String name;
    public String profile_image_url;
    public String avatar_large;
    public String verified_reason;
    public int followers_count;
    public int friends_count;
    public int statuses_count;
    public int favourites_count;

    /** Null for empty or invalid JSON. */
    public static User parse(String jsonString) {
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
    public static User parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        User user = new User();
        user.id = json.optString("id", "");
        user.idstr = json.optString("idstr", user.id);
        user.screen_name = json.optString("screen_name", "");
        user.name = json.optString("name", "");
        user.profile_image_url = json.optString("profile_image_url", "");
        user.avatar_large = json.optString("avatar_large", "");
        user.verified_reason = json.optString("verified_reason", "");
        user.followers_count = json.optInt("followers_count", 0);
        user.friends_count = json.optInt("friends_count", 0);
        user.statuses_count = json.optInt("statuses_count", 0);
        user.favourites_count = json.optInt("favourites_count", 0);
        return user;
    }
}
