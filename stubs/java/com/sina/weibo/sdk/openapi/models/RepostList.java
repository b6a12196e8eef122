// Stand-in for the microblog SDK class RepostList, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of reposts of a status ("reposts" array of statuses).
 */
public class RepostList {
    public ArrayList<Status> repostsList;
    public int total_number;

    /** Null for empty or invalid JSON; repostsList stays null when the array is missing or empty. */
    public static RepostList parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            RepostList list = new RepostList();
            list.total_number = json.optInt("total_number", 0);
            JSONArray array = json.optJSONArray("reposts");
            if (array != null && array.length() > 0) {
                list.repostsList = new ArrayList<Status>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    Status status = Status.parse(array.optJSONObject(i));
                    if (status != null) {
                        list.repostsList.add(status);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
