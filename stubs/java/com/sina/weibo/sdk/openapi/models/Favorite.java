// Stand-in for the microblog SDK class Favorite, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A favorite: the favorited status.
 */
public class Favorite implements Serializable {
    private static final long serialVersionUID = 1L;

    public Status status;

    /** Null for empty or invalid JSON. */
    public static Favorite parse(String jsonString) {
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
    public static Favorite parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Favorite favorite = new Favorite();
        favorite.status = Status.parse(json.optJSONObject("status"));
        return favorite;
    }
}
