// Stand-in for the microblog SDK class CommentList, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of comments ("comments" array).
 */
public class CommentList {
    public ArrayList<Comment> commentList;
    public int total_number;

    /** Null for empty or invalid JSON; commentList stays null when the array is missing or empty. */
    public static CommentList parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            CommentList list = new CommentList();
            list.total_number = json.optInt("total_number", 0);
            JSONArray array = json.optJSONArray("comments");
            if (array != null && array.length() > 0) {
                list.commentList = new ArrayList<Comment>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    Comment comment = Comment.parse(array.optJSONObject(i));
                    if (comment != null) {
                        list.commentList.add(comment);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
