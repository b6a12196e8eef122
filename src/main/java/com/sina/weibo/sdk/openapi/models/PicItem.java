/*
 * Holds the addresses of one uploaded Weibo picture parsed from JSON, either as a new PicItem or
 * by overwriting an existing one, and neither parse ever fills local_path.
 */
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PicItem {

    public String pic_id;
    public String thumbnail_pic;
    public String bmiddle_pic;
    public String original_pic;
    public String local_path;

    /**
     * On malformed JSON the exception is only logged and a PicItem with all fields null is
     * returned, so null comes back only for null or empty text.
     */
    public static PicItem parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        
        PicItem pic = new PicItem();
        try {
			JSONObject json = new JSONObject(jsonString);
			pic.pic_id = json.optString("pic_id");
			pic.thumbnail_pic = json.optString("thumbnail_pic");
			pic.bmiddle_pic = json.optString("bmiddle_pic");
			pic.original_pic = json.optString("original_pic");
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return pic;
    }
    
    /**
     * Reads every value into locals first, so a failed parse returns false and leaves the current
     * fields unchanged, and missing keys become empty strings.
     */
    public boolean parseToSelf(String jsonString) {
    	if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        
        String p = "";
        String t = "";
        String b = "";
        String o = "";
        try {
			JSONObject json = new JSONObject(jsonString);
			p = json.optString("pic_id");
			t = json.optString("thumbnail_pic");
			b = json.optString("bmiddle_pic");
			o = json.optString("original_pic");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		
		this.pic_id = p;
        this.thumbnail_pic = t;
        this.bmiddle_pic = b;
        this.original_pic = o;
        return true;
    }
}
