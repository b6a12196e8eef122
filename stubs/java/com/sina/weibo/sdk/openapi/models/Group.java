// Stand-in for the microblog SDK class Group, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A friend group (list) of the signed-in user.
 */
public class Group implements Serializable {
    private static final long serialVersionUID = 1L;

    public String idStr;
    public String name;
    /** Kept by the app for its own display state; never set by parse. */
    public int hasNewMsg;

    /** Null for a null object. */
    public static Group parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        Group group = new Group();
        group.idStr = json.optString("idstr", json.optString("id", ""));
        group.name = json.optString("name", "");
        return group;
    }
}
