/*
 * Parses a Weibo user page from JSON into paging cursors, a total count and the users array, with
 * each element handed to User.parse.
 */
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserList {

    public ArrayList userList;
    public int total_number;
    public String previous_cursor;
    public String next_cursor;

    public static UserList parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        
        UserList userList = new UserList();
        try {
			JSONObject json = new JSONObject(jsonString);
			// Missing cursors default to "0" and a missing total defaults to 0.
			userList.previous_cursor = json.optString("previous_cursor", "0");
			userList.next_cursor = json.optString("next_cursor", "0");
			userList.total_number = json.optInt("total_number", 0);
			
			JSONArray array = json.optJSONArray("users");
			// userList stays null, not empty, when the array is absent or empty.
			if (array != null && array.length() > 0) {
				int N = array.length();
				userList.userList = new ArrayList(N);
				for (int ix = 0; ix < N; ix++) {
	                JSONObject statusObject = array.optJSONObject(ix);
	                User user = User.parse(statusObject);
	                userList.userList.add(user);
	            }
			}
		} catch (JSONException e) {
			// When the text is not a JSON object, the returned UserList has null cursors and a
			// zero total.
			e.printStackTrace();
		}
        return userList;
    }
}
