package com.belvilio.mmutils.share;

import android.content.Context;
import android.graphics.Bitmap;

import java.net.URLEncoder;

/**
 * Holds one client; isAuthorized builds it from the stored access token and logout drops it.
 */
public final class TencentWeiboHelper {
	Context context;
	com.tencent.weibo.sdk.android.a.h client;

	public TencentWeiboHelper(Context context) {
		this.context = context;
	}

	/** Posts the text, with the bitmap if one is given, once a client is available. */
	public final void postWeibo(String content, Bitmap bitmap, com.tencent.weibo.sdk.android.c.a_2 callback) {
		// isAuthorized runs only when no client exists yet. With no client and no usable token,
		// nothing is sent and callback never runs.
		if (client != null || isAuthorized()) {
			if (bitmap == null) {
				if (client != null || isAuthorized()) {
					// The single-argument encode uses the platform default charset and turns
					// spaces into '+'.
					String encoded = URLEncoder.encode(content);
					client.a(context, encoded, "json", 0.0, 0.0, callback);
				}
			} else {
				String encoded = URLEncoder.encode(content);
				client.a(context, encoded, "json", 0.0, 0.0, bitmap, callback);
			}
		}
	}

	/** Stores the token received from single sign-on. */
	public final void saveToken(String name, com.tencent.weibo.sdk.android.component.sso.c_2 token) {
		Context appContext = context.getApplicationContext();
		com.tencent.weibo.sdk.android.a.b.j.a(appContext, "ACCESS_TOKEN", token.a);
		com.tencent.weibo.sdk.android.a.b.j.a(appContext, "EXPIRES_IN", String.valueOf(token.b));
		com.tencent.weibo.sdk.android.a.b.j.a(appContext, "OPEN_ID", token.d);
		com.tencent.weibo.sdk.android.a.b.j.a(appContext, "OPEN_KEY", token.f);
		// The refresh token is always stored empty, and name fills both NAME and NICK.
		com.tencent.weibo.sdk.android.a.b.j.a(appContext, "REFRESH_TOKEN", "");
		com.tencent.weibo.sdk.android.a.b.j.a(appContext, "NAME", name);
		com.tencent.weibo.sdk.android.a.b.j.a(appContext, "NICK", name);
		com.tencent.weibo.sdk.android.a.b.j.a(appContext, "CLIENT_ID", com.tencent.weibo.sdk.android.a_2.a);
		// This is in seconds, not milliseconds: 5,999 ms gives 5.
		com.tencent.weibo.sdk.android.a.b.j.a(appContext, "AUTHORIZETIME",
				String.valueOf(System.currentTimeMillis() / 1000L));
	}

	/** Creates the client from a stored token; true if that token is still usable. */
	public final boolean isAuthorized() {
		boolean authorized = false;
		String accessToken = com.tencent.weibo.sdk.android.a.b.j.a(
				context.getApplicationContext().getApplicationContext(), "ACCESS_TOKEN");
		// A null or empty token leaves client as it was and returns false.
		if (accessToken != null && !"".equals(accessToken)) {
			com.tencent.weibo.sdk.android.b.a_2 token = new com.tencent.weibo.sdk.android.b.a_2(accessToken);
			// client is replaced whenever a token is stored, and cleared again when this method
			// then returns false.
			this.client = new com.tencent.weibo.sdk.android.a.h(token);
			if (!com.tencent.weibo.sdk.android.a.h.a(context)) {
				authorized = true;
			} else {
				this.client = null;
			}
		}
		return authorized;
	}

	/** Starts single sign-on unless already authorized; returns true if already authorized. */
	public final boolean login(com.tencent.weibo.sdk.android.component.sso.b_2 listener) {
		boolean authorized = false;
		if (!isAuthorized()) {
			try {
				// A non-numeric id throws here. That, and any failure while starting sign-on, ends
				// in listener.a(0).
				long appId = Long.valueOf(com.tencent.weibo.sdk.android.a_2.a);
				String appSecret = com.tencent.weibo.sdk.android.a_2.b;
				com.tencent.weibo.sdk.android.component.sso.a_2.a(this.context, appId, appSecret, listener);
				com.tencent.weibo.sdk.android.component.sso.a_2.a(this.context, "");
			} catch (Exception e) {
				listener.a(0);
			}
		} else {
			authorized = true;
		}
		// Returns false both when sign-on was started and when it failed to start.
		return authorized;
	}

	public final boolean logout() {
		com.tencent.weibo.sdk.android.a.b.j.a(this.context.getApplicationContext());
		client = null;
		return true;		
	}
}
