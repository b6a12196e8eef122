/*
 * Entry points for the OAuth flow and for posting statuses, with tokens kept in AppConfig
 * preferences. authorize shows an OAuthDialog whose DoubanAuthListener exchanges the returned code
 * for a token on a background thread. loadToken reads that token back from five preference keys,
 * and both isLoggedIn and StatusPoster depend on it. Posting runs on a new thread, so PostCallback
 * methods are called off the caller's thread.
 */
package com.belvilio.mmutils.share.douban;

import android.content.Context;

import com.belvilio.mmutils.AppConfig;

import org.json.JSONObject;

public final class DoubanApi {
	/**
	 * Parses the token response; returns null if a required field is missing
	 * or the text is not valid JSON.
	 */
	public static DoubanToken parseToken(String jsonStr) {
		try {
			JSONObject doubanObject = new JSONObject(jsonStr);
			// isNull is true both for a missing key and for a JSON null, so either case yields
			// null here.
			String accessToken = doubanObject.isNull("access_token")
					? null
					: doubanObject.getString("access_token");
			String userName = doubanObject.isNull("douban_user_name")
					? null
					: doubanObject.getString("douban_user_name");
			String userId = doubanObject.isNull("douban_user_id")
					? null
					: doubanObject.getString("douban_user_id");
			long expiresIn = doubanObject.isNull("expires_in")
					? -1
					: doubanObject.getLong("expires_in");
			// expires_in is in seconds; it becomes a point in time in milliseconds, so a point in
			// time is stored instead of a duration.
			if (expiresIn != -1) {
				// Example: expires_in 3600 read when the clock shows T ms gives T + 3,600,000.
				expiresIn = expiresIn * 1000 + System.currentTimeMillis();
			}
			String refreshToken = doubanObject
					.isNull("refresh_token")
					? null
					: doubanObject.getString("refresh_token");
			// douban_user_name is optional while the other four fields are required; a literal
			// expires_in of -1 also counts as missing.
			if (accessToken != null && userId != null && refreshToken != null
					&& expiresIn != -1) {
				return new DoubanToken(accessToken, expiresIn, refreshToken,
						userId, userName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void authorize(Context context, String key, String secret,
			String redirectUri, DoubanCallback callback) {
		// The AuthRequest is kept by the listener so the code exchange reuses the same key, secret
		// and redirect URI.
		final AuthRequest authRequest = new AuthRequest(key, secret, redirectUri);
		new OAuthDialog(context, authRequest.getAuthorizeUrl(), redirectUri,
				new DoubanAuthListener(callback, authRequest)).show();

	}

	public static void postStatus(final String source, String message,
			String imagePath, final PostCallback callback) {
		// Detail fields are null, and a non-empty imagePath makes StatusPoster send the image
		// part.
		postStatus(source, message, imagePath, null, null, null, null, callback);
	}

	public static void postStatusWithDetails(final String source,
			String message, String title, String url, String desc, String imageUrl, final PostCallback callback) {
		// imagePath is null, which makes StatusPoster send the four rec_ fields instead of an
		// image.
		postStatus(source, message, null, title, url, desc, imageUrl, callback);
	}

	private static void postStatus(final String source, final String message,
			final String imagePath, final String title, final String url,
			final String desc, final String imageUrl, final PostCallback callback) {
		// One new thread per post; PostCallback methods run on that thread.
		new Thread(new StatusPoster(callback, source, message, imagePath,
				title, url, desc, imageUrl)).start();

	}

	public static boolean isLoggedIn() {
		DoubanToken token = loadToken();
		// Preferences are read on every call; no token is cached in this class.
		return token != null && token.isValid();
	}

	public static DoubanToken loadToken() {
		String token = AppConfig.instancePrefs.getString("douban_access_token", null);
		String userName = AppConfig.instancePrefs.getString("douban_user_name", null);
		String userId = AppConfig.instancePrefs.getString("douban_user_id", null);
		// The -1 default marks a missing expiry, matching parseToken; the stored value is an
		// absolute time in ms.
		long expiresIn = AppConfig.instancePrefs.getLong("douban_expires_in", -1);
		String refreshToken = AppConfig.instancePrefs.getString("douban_refresh_token", null);

		return token != null && userId != null && refreshToken != null && expiresIn != -1 ? new DoubanToken(
				token, expiresIn, refreshToken, userId, userName)
				: null;
	}

}
