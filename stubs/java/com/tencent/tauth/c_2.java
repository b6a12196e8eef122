// Stand-in for the QQ open SDK client com.tencent.tauth.c_2. Login and sharing are done by the QQ
// app on the phone; this stand-in answers at once through the listener the caller gives, on the
// main thread: login completes with a new token, sharing completes with {"ret":0}.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class c_2 {
    /** Lifetime of a new login, in seconds (90 days). */
    private static final long LOGIN_EXPIRES_IN = 90L * 24 * 3600;

    /** What was handed to QQ to share with a friend, and to Qzone, oldest first. */
    public static final List<Bundle> shared = new CopyOnWriteArrayList<Bundle>();
    public static final List<Bundle> sharedToQzone = new CopyOnWriteArrayList<Bundle>();

    final String appId;
    final Context context;
    String openId;
    String accessToken;
    long expiresAt;

    private c_2(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static c_2 a(String appId, Context context) {
        return new c_2(appId, context);
    }

    /** Login. */
    public void a(Activity activity, String scope, final b_2 listener) {
        openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        expiresAt = System.currentTimeMillis() + LOGIN_EXPIRES_IN * 1000L;
        final JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            result.put("openid", openId);
            result.put("access_token", accessToken);
            result.put("expires_in", String.valueOf(LOGIN_EXPIRES_IN));
        } catch (Exception e) {
        }
        answer(listener, result);
    }

    /** Share to QQ. */
    public void b(Activity activity, Bundle params, b_2 listener) {
        shared.add(params);
        answer(listener, ok());
    }

    /** Share to Qzone. */
    public void a(Activity activity, Bundle params, b_2 listener) {
        sharedToQzone.add(params);
        answer(listener, ok());
    }

    /** Logout: drops the session. */
    public void a() {
        openId = null;
        accessToken = null;
        expiresAt = 0L;
    }

    /** Sets the open id. */
    public void a(String openId) {
        this.openId = openId;
    }

    /** Sets the access token and its remaining lifetime in seconds. */
    public void a(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    /** True while a token is set and not expired. */
    public boolean b() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    /** The open id. */
    public String c() {
        return openId;
    }

    /** The session (token holder) for com.tencent.connect.a_2. */
    public c_2 d() {
        return this;
    }

    static JSONObject ok() {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
        } catch (Exception e) {
        }
        return result;
    }

    /** Calls listener.onComplete(value) on the main thread, as the QQ app's answer would come. */
    public static void answer(final b_2 listener, final Object value) {
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(value);
            }
        });
    }
}
