/*
 * Maps Weibo emotion JSON to Emotion objects, either one at a time or from a JSON array string.
 * The array form passes each element to the single-object parse, so both fill the same fields
 * through the KEY_ constants. Missing keys never fail: text fields become empty strings and the
 * flags become false.
 */
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博表情实体类
 */
@SuppressWarnings("serial")
public class Emotion implements Serializable {

    public static final String KEY_category = "category";
    public static final String KEY_common = "common";
    public static final String KEY_hot = "hot";
    public static final String KEY_icon = "icon";
    public static final String KEY_phrase = "phrase";
    public static final String KEY_picid = "picid";
    public static final String KEY_type = "type";
    public static final String KEY_url = "url";
    public static final String KEY_value = "value";

    public String category;
    public boolean common;
    public boolean hot;
    public String icon;
    public String phrase;
    public String picid;
    public String type;
    public String url;
    public String value;

    /**
     * A null object gives null rather than an empty Emotion.
     */
    public static Emotion parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Emotion emotion = new Emotion();
        emotion.category = jsonObject.optString(KEY_category);
        emotion.common = jsonObject.optBoolean(KEY_common);
        emotion.hot = jsonObject.optBoolean(KEY_hot);
        emotion.icon = jsonObject.optString(KEY_icon);
        emotion.phrase = jsonObject.optString(KEY_phrase);
        emotion.picid = jsonObject.optString(KEY_picid);
        emotion.type = jsonObject.optString(KEY_type);
        emotion.url = jsonObject.optString(KEY_url);
        emotion.value = jsonObject.optString(KEY_value);
        return emotion;
    }
    
    /**
     * Returns a raw list of Emotion. It gives null for a null or empty string, but an empty list
     * when the text is not a valid JSON array, because the exception is only logged.
     */
    public static ArrayList parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        
        ArrayList emotions = new ArrayList();
        try {
			JSONArray jsonArray = new JSONArray(jsonString);
	        if (jsonArray.length() > 0) {
	        	for (int ix = 0, N = jsonArray.length(); ix < N; ix++) {
					// An element that is not an object makes optJSONObject return null, which
					// parse turns into a null entry in the list.
					Emotion emotion = parse(jsonArray.optJSONObject(ix));
					emotions.add(emotion);
				}
	        }
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return emotions;
    }
}
