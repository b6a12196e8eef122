// Stand-in for the microblog SDK class StatusList, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of statuses, as returned by the statuses timelines ("statuses" array).
 */
public class StatusList {
    public ArrayList<Status> statusList;
    public int total_number;

    /** Null for empty or invalid JSON; statusList stays null when the array is missing or empty. */
    public static StatusList parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            StatusList list = new StatusList();
            list.total_number = json.optInt("total_number", 0);
            JSONArray array = json.optJSONArray("statuses");
            if (array != null && array.length() > 0) {
                list.statusList = new ArrayList<Status>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    Status status = Status.parse(array.optJSONObject(i));
                    if (status != null) {
                        list.statusList.add(status);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
