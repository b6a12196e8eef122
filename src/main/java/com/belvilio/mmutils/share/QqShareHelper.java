/*
 * Drives QQ login and sharing through a Tencent object, tencent, which restoreSession creates from
 * the app id on first use. Login state lives in preferences: restoreSession loads the stored token
 * and openid into tencent, and ensureLogin starts an interactive login only when that fails. The
 * share methods cast the context to Activity, so the helper must be built with an Activity. They
 * also use tencent without a null check, so restoreSession or ensureLogin with a non-empty app id
 * must run first. logout drops tencent and removes the stored QQ keys.
 */
package com.belvilio.mmutils.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.belvilio.mmutils.AppConfig;
import com.tencent.tauth.c_2;

import java.util.ArrayList;

public final class QqShareHelper {
    c_2 tencent;
    Context context;

    public final void ensureLogin(String appId, QqLoginCallback callback) {
        if (restoreSession(appId)) {
            // A stored session is still valid; no new login is started.
            if (callback != null)
                callback.onSuccess();
        } else if (tencent != null && !tencent.b()) {
            tencent.a((Activity) context, "all", new QqAuthListener(this, 2, callback));
        }
    }

    public final void shareToQq(String title, String targetUrl, String summary, String imageUrl, QqShareCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);

        bundle.putString("targetUrl", targetUrl);
        bundle.putString("summary", summary);
        ArrayList<String> icons = new ArrayList<String>();
        // A null or empty image adds nothing, but the key is still sent with an empty list.
        if ((imageUrl != null) && (!"".equals(imageUrl)))
            icons.add(imageUrl);
        bundle.putStringArrayList("imageUrl", icons);
        tencent.b((Activity) context, bundle, new QqAuthListener(this, 0, callback));
    }

    // Always reports false; the stored session is checked in restoreSession.
    public final boolean isLoggedIn() {
        return false;
    }

    public final boolean restoreSession(String appId) {
        if (appId == null || "".equals(appId))
            return false;
        if (tencent == null)
            tencent = c_2.a(appId, context.getApplicationContext());
        String token = AppConfig.instancePrefs.getString("qq_access_token", "");
        String expires = AppConfig.instancePrefs.getString("qq_expires_in", "");
        String openId = AppConfig.instancePrefs.getString("qq_openid", "");
        // If any of the three values is missing, tencent.a() is called and no session is reported.
        if("".equals(openId) ||"".equals(token) || "".equals(expires)) {
            if (tencent != null)
                tencent.a();
            return false;
        }
        // The stored expiry is absolute milliseconds, so 3601000 read at now = 1000 leaves 3600
        // seconds. A past expiry is negative and loads nothing, leaving the result to state
        // already in tencent. A non-numeric stored value throws NumberFormatException to the
        // caller.
        long secs = (Long.parseLong(expires) - System.currentTimeMillis()) / 1000L;
        if (secs >= 0L) {
            tencent.a(openId);
            tencent.a(token, String.valueOf(secs));
        }

        return tencent != null && tencent.b() && tencent.c() != null;
    }

    public final void logout() {
        if (tencent != null)
            tencent.a();
        tencent = null;
        AppConfig.instanceEditor.remove("qq_access_token").remove("qq_expires_in").remove("qq_openid").remove("qq_username").remove("qq_weibo_name").remove("qq_userinfo").commit();
    }

    public final void shareToQzone(String targeturl, String title, String imageUrlOnWeb, String summary, QqShareCallback callback) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targeturl);
        if ((imageUrlOnWeb != null) && (!"".equals(imageUrlOnWeb)))
            params.putString("imageUrl", imageUrlOnWeb);
        tencent.a((Activity) context, params, new QqAuthListener(this, 1, callback));
    }

    public QqShareHelper(Context appContext) {
        context = appContext;
    }
}
