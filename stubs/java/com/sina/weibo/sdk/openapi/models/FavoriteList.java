// Stand-in for the microblog SDK class FavoriteList, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of favorites ("favorites" array).
 */
public class FavoriteList {
    public ArrayList<Favorite> favoriteList;
    public int total_number;

    /** Null for empty or invalid JSON; favoriteList stays null when the array is missing or empty. */
    public static FavoriteList parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            FavoriteList list = new FavoriteList();
            list.total_number = json.optInt("total_number", 0);
            JSONArray array = json.optJSONArray("favorites");
            if (array != null && array.length() > 0) {
                list.favoriteList = new ArrayList<Favorite>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    Favorite favorite = Favorite.parse(array.optJSONObject(i));
                    if (favorite != null) {
                        list.favoriteList.add(favorite);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
