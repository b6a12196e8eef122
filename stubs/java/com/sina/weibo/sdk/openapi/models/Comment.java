// Stand-in for the microblog SDK class Comment, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A comment on a status.
 */
public class Comment implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String idstr;
    public String text;
    public User user;
    /** The status the comment belongs to. */
    public Status status;

    /** Null for a null object. */
    public static Comment parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Comment comment = new Comment();
        comment.id = json.optString("id", "");
        comment.idstr = json.optString("idstr", comment.id);
        comment.text = json.optString("text", "");
        comment.user = User.parse(json.optJSONObject("user"));
        comment.status = Status.parse(json.optJSONObject("status"));
        return comment;
    }
}
