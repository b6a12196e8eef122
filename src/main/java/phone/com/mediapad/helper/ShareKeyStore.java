/*
 * Keeps the share-account keys in a private SharedPreferences file named "sharekeysp", behind one
 * instance that is created on first use. Each getter returns the stored string, or "" when the key
 * was never written. Each setter writes one entry with commit, which saves to disk before
 * returning. ShareConfigFetcher and ShareConfigHelper.updateShareKey write these values and read
 * them back for comparison.
 */
package phone.com.mediapad.helper;

import android.content.Context;
import android.content.SharedPreferences;

public final class ShareKeyStore {
	/**
	 * Set once by the constructor; every getter and setter goes through it.
	 */
	public SharedPreferences pref = null;

	/**
	 * Preference key names; they are public and not final, so reassigning one would make later
	 * reads and writes use a different entry.
	 */
	public static String QQ_APP_ID_PREF = "key_QQ_APP_ID";
	public static String EVERNOTE_CONSUMER_KEY_PREF = "key_EVERNOTE_CONSUMER_KEY";
	public static String EVERNOTE_CONSUMER_SECRET_PREF = "key_EVERNOTE_CONSUMER_SECRET";
	public static String SINA_CONSUMER_KEY_PREF = "key_SINA_CONSUMER_KEY";
	public static String SINA_CONSUMER_SECRET_PREF = "key_SINA_CONSUMER_SECRET";
	public static String SINA_REDIRECT_URL_PREF = "key_SINA_REDIRECT_URL";
	public static String WEIXIN_APP_ID_PREF = "key_WEIXIN_APP_ID";
	public static String DOUBAN_CLIENT_ID_PREF = "key_DOUBAN_CLIENT_ID";
	public static String DOUBAN_CLIENT_SECRET_PREF = "key_DOUBAN_CLIENT_SECRET";
	public static String DOUBAN_REDIRECT_URI_PREF = "key_DOUBAN_REDIRECT_URI";

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	public static ShareKeyStore instance = null;

	/**
	 * Synchronized, so two threads cannot both build an instance. Only the first caller's context
	 * is used; later context arguments are ignored.
	 */
	public static synchronized ShareKeyStore getInstance(Context context) {
		if (instance == null) {
			instance = new ShareKeyStore(context);
		}

		return instance;
	}

	private ShareKeyStore(Context context) {
		pref = context.getSharedPreferences("sharekeysp",
				Context.MODE_PRIVATE);
	}

	public final String getQqAppId() {
		return pref.getString(QQ_APP_ID_PREF, "");
	}

	public final void setQqAppId(String id) {
		// Each setter opens a new editor and commits one key, so setting three related values
		// makes three separate disk writes, and a reader in between may see some updated and
		// others not.
		pref.edit().putString(QQ_APP_ID_PREF, id).commit();
	}

	public final String getEvernoteConsumerKey() {
		return pref.getString(EVERNOTE_CONSUMER_KEY_PREF, "");
	}

	public final void setEvernoteConsumerKey(String key) {
		pref.edit().putString(EVERNOTE_CONSUMER_KEY_PREF, key).commit();
	}
	
	public final String getEvernoteConsumerSecret() {
		return pref.getString(EVERNOTE_CONSUMER_SECRET_PREF, "");
	}

	public final void setEvernoteConsumerSecret(String key) {
		pref.edit().putString(EVERNOTE_CONSUMER_SECRET_PREF, key).commit();
	}
	
	public final String getSinaConsumerKey() {
		return pref.getString(SINA_CONSUMER_KEY_PREF, "");
	}

	public final void setSinaConsumerKey(String key) {
		pref.edit().putString(SINA_CONSUMER_KEY_PREF, key).commit();
	}

	public final String getSinaConsumerSecret() {
		return pref.getString(SINA_CONSUMER_SECRET_PREF, "");
	}

	public final void setSinaConsumerSecret(String secret) {
		pref.edit().putString(SINA_CONSUMER_SECRET_PREF, secret).commit();
	}
	
	public final String getSinaRedirectUrl() {
		return pref.getString(SINA_REDIRECT_URL_PREF, "");
	}

	public final void setSinaRedirectUrl(String url) {
		pref.edit().putString(SINA_REDIRECT_URL_PREF, url).commit();
	}

	public final String getWeixinAppId() {
		return pref.getString(WEIXIN_APP_ID_PREF, "");
	}

	public final void setWeixinAppId(String id) {
		pref.edit().putString(WEIXIN_APP_ID_PREF, id).commit();
	}
	
	public final String getDoubanClientId() {
		return pref.getString(DOUBAN_CLIENT_ID_PREF, "");
	}

	public final void setDoubanClientId(String id) {
		pref.edit().putString(DOUBAN_CLIENT_ID_PREF, id).commit();
	}
	
	public final String getDoubanClientSecret() {
		return pref.getString(DOUBAN_CLIENT_SECRET_PREF, "");
	}

	public final void setDoubanClientSecret(String secret) {
		pref.edit().putString(DOUBAN_CLIENT_SECRET_PREF, secret).commit();
	}
	
	public final String getDoubanRedirectUri() {
		return pref.getString(DOUBAN_REDIRECT_URI_PREF, "");
	}

	public final void setDoubanRedirectUri(String uri) {
		pref.edit().putString(DOUBAN_REDIRECT_URI_PREF, uri).commit();
	}
}
