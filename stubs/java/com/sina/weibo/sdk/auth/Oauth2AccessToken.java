// Stand-in for the microblog SDK class Oauth2AccessToken, written from the app's calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An OAuth2 access token with its uid, refresh token and expiry time (ms since the epoch, 0 for
 * none).
 */
public class Oauth2AccessToken {
    private String mToken = "";
    private String mUid = "";
    private String mRefreshToken = "";
    private long mExpiresTime = 0L;

    public Oauth2AccessToken() {
    }

    /** Reads access_token, uid, refresh_token and expires_in (seconds from now); null without a token. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        return create(values.getString("access_token"), values.getString("uid"),
                values.getString("refresh_token"), values.getString("expires_in"));
    }

    /** Same as parseAccessToken(Bundle) for a JSON object text; null for empty or invalid text. */
    public static Oauth2AccessToken parseAccessToken(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            return create(obj.optString("access_token", null), obj.optString("uid", null),
                    obj.optString("refresh_token", null), obj.optString("expires_in", null));
        } catch (JSONException e) {
            return null;
        }
    }

    private static Oauth2AccessToken create(String token, String uid, String refreshToken, String expiresIn) {
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.setToken(token);
        accessToken.setUid(uid);
        accessToken.setRefreshToken(refreshToken);
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                long seconds = Long.parseLong(expiresIn.trim());
                if (seconds > 0) {
                    accessToken.setExpiresTime(System.currentTimeMillis() + seconds * 1000L);
                }
            } catch (NumberFormatException e) {
                // no expiry
            }
        }
        return accessToken;
    }

    /** True when there is a token and it has no expiry time or that time is still ahead. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mToken) && (mExpiresTime == 0L || System.currentTimeMillis() < mExpiresTime);
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token == null ? "" : token;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid == null ? "" : uid;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken == null ? "" : refreshToken;
    }

    public long getExpiresTime() {
        return mExpiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        mExpiresTime = expiresTime;
    }
}
