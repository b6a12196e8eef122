// Stand-in for the microblog SDK class GroupList, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's friend groups, as returned by groups.json ("lists" array).
 */
public class GroupList {
    public ArrayList<Group> groupList;
    public int total_number;

    /** Null for empty or invalid JSON; groupList stays null when the array is missing or empty. */
    public static GroupList parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            GroupList list = new GroupList();
            list.total_number = json.optInt("total_number", 0);
            JSONArray array = json.optJSONArray("lists");
            if (array != null && array.length() > 0) {
                list.groupList = new ArrayList<Group>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    Group group = Group.parse(array.optJSONObject(i));
                    if (group != null) {
                        list.groupList.add(group);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
