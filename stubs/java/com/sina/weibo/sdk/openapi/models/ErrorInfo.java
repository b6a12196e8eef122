// Stand-in for the microblog SDK class ErrorInfo, written from the app's calls.
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's error body, e.g. {"error":"...","error_code":20101,"request":"..."}.
 */
public class ErrorInfo {
    public String error;
    /** The code as text, e.g. "10016"; null when the body has none. */
    public String error_code;
    public String request;

    /** Null for empty text or text that is not a JSON object. */
    public static ErrorInfo parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            ErrorInfo info = new ErrorInfo();
            info.error = json.optString("error", null);
            info.error_code = json.has("error_code") ? json.optString("error_code") : null;
            info.request = json.optString("request", null);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
