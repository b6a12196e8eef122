/*
 * Wraps Weibo login, posting and logout for one context and handler, and keeps credentials in
 * AppConfig preferences under sina_v2_* keys. authorize sets the app key and starts SSO with an
 * SsoAuthListener, which stores the token. The static getters and getStoredToken read it back, and
 * updateStatus and uploadStatusWithImage post with it through WeiboRequestListener type 0. Each
 * post stores its callback in shareCallback before the listener is built, because the listener
 * copies it in its constructor. The context must be an Activity for authorize, and the handler
 * must be non-null for logout and for SSO error toasts.
 */
package com.belvilio.mmutils.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.BitmapUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.StatusesAPI;

public final class WeiboHelper{
    /**
     * Set by authorize so getSsoHandler can return it; null before the first authorize.
     */
    private SsoHandler ssoHandler;
    String appKey = "";
    /**
     * Upload limit in bytes for the decoded bitmap, 5 MiB. It is public and can be changed, but
     * uploadStatusWithImage lowers any larger value back to 5 MiB before use.
     */
    public static long maxImageBytes = 5 * 1024 * 1024;
    Context context;
    ExtraCallback extraCallback;
    WeiboShareCallback shareCallback;
    UserInfoCallback infoCallback;
    WeiboLoginCallback loginCallback;
    Handler handler;

    public WeiboHelper(Context appContext, Handler h) {
        context = appContext;
        handler = h;
    }

    public static void saveUsername(String username) {
        AppConfig.instanceEditor.putString("sina_v2_username", username).commit();
    }

    /**
     * Rebuilds a token from the stored string and expiry and lets the SDK judge it; with nothing
     * stored, the token is empty and the expiry 0.
     */
    public static boolean isTokenValid() {
        String token = AppConfig.instancePrefs.getString("sina_v2_token", "");
        long expires = AppConfig.instancePrefs.getLong("sina_v2_expires", 0L);
        Oauth2AccessToken oauth2AccessToken = new Oauth2AccessToken();
        oauth2AccessToken.setToken(token);
        oauth2AccessToken.setExpiresTime(expires);
        return oauth2AccessToken.isSessionValid();
    }

    public static String getUserId() {
        return AppConfig.instancePrefs.getString("sina_v2_userid", "");
    }

    public static String getUsername() {
        return AppConfig.instancePrefs.getString("sina_v2_username", "");
    }

    public static String getToken() {
        return AppConfig.instancePrefs.getString("sina_v2_token", "");
    }

    public static String getRefreshToken() {
        return AppConfig.instancePrefs.getString("sina_v2_refresh_token", "");
    }

    /**
     * Returns null unless the stored token is valid, so callers treat null as not logged in; uid
     * and refresh token are attached for later API calls.
     */
    public static Oauth2AccessToken getStoredToken() {
        String token = AppConfig.instancePrefs.getString("sina_v2_token", "");
        String refreshToken = AppConfig.instancePrefs.getString("sina_v2_refresh_token", "");
        long expires = AppConfig.instancePrefs.getLong("sina_v2_expires", 0L);
        Oauth2AccessToken oauth2AccessToken = new Oauth2AccessToken();
        oauth2AccessToken.setToken(token);
        oauth2AccessToken.setExpiresTime(expires);
        oauth2AccessToken.setUid(getUserId());
        oauth2AccessToken.setRefreshToken(refreshToken);
        if (!oauth2AccessToken.isSessionValid())
            return null;
        return oauth2AccessToken;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * With no valid token, failure is reported at once and no request is made.
     */
    public final void updateStatus(String status, WeiboShareCallback callback) {
        shareCallback = callback;
        try {
            Oauth2AccessToken accessToken = getStoredToken();
            if (accessToken != null) {
                StatusesAPI statusesAPI = new StatusesAPI(context, appKey, accessToken);
                statusesAPI.update(status, "", "", new WeiboRequestListener(this, 0));
            } else {
                if (shareCallback != null)
                    shareCallback.onFailure();
            }
        } catch (Exception ex) {
            Log.e("error", "" + ex.getMessage());
            if (shareCallback != null) {
                shareCallback.onFailure();
            }
        }
    }

    /**
     * Exceptions, such as a context that is not an Activity, are dropped and no callback is
     * called.
     */
    public final void authorize(String appKey, String redirectUrl, WeiboLoginCallback callback) {
        try {
            this.appKey = appKey;
            loginCallback = callback;
            infoCallback = null;
            AuthInfo authInfo = new AuthInfo(this.context, this.appKey, redirectUrl, "all");
            ssoHandler = new SsoHandler((Activity) context, authInfo);
            ssoHandler.authorize(new SsoAuthListener(this));
        } catch (Exception ex) {
        }
    }

    public final void uploadStatusWithImage(String status, String picUrl, WeiboShareCallback callback) {
        shareCallback = callback;
        try {
            Oauth2AccessToken token = getStoredToken();
            if (token != null) {
                if (maxImageBytes > 5 * 1024 * 1024)
                    maxImageBytes = 5 * 1024 * 1024;
                StatusesAPI statusesAPI = new StatusesAPI(context, appKey, token);
                // decodeFile returns null for an unreadable file; the NullPointerException that
                // follows is caught below and reported as failure.
                Bitmap bm = BitmapFactory.decodeFile(picUrl);
                int pixelCount = bm.getWidth() * bm.getHeight();
                int bytesPerPixel = BitmapUtil.getBytesPerPixel(bm.getConfig());
                // Size is the decoded bitmap in memory, not the file: 4000x3000 at 4 bytes per
                // pixel is 48,000,000 bytes.
                int totalBytes = pixelCount * bytesPerPixel;
                if (totalBytes > maxImageBytes) {
                    // diff is a whole-number divisor for each side, chosen so the area shrinks by
                    // at least the byte ratio. 48,000,000 / 5,242,880 ≈ 9.16, whose square root ≈
                    // 3.03 rounds up to 4, giving 1000x750.
                    int diff = (int) Math.ceil(Math.sqrt((double) totalBytes / maxImageBytes));
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bm, bm.getWidth() / diff, bm.getHeight() / diff, true);
                    // The original is recycled only after the scaled copy has been created.
                    if (bm != null)
                        bm.recycle();
                    statusesAPI.upload(status, newBitmap, "", "", new WeiboRequestListener(this, 0));
                } else {
                    statusesAPI.upload(status, bm, "", "", new WeiboRequestListener(this, 0));
                }
            } else {
                if (shareCallback != null)
                    shareCallback.onFailure();
            }
        } catch (Exception ex) {
            Log.e("error", "" + ex.getMessage());
            if (shareCallback != null) {
                shareCallback.onFailure();
            }
        }
    }

    /**
     * Runs on a new thread and reports nothing; the refreshed token shows up only in the stored
     * preferences.
     */
    public final void refreshAccessToken(String clientId, String clientSecret, String callbackUrl) {
        new Thread(new TokenRefreshRunnable(this, clientId, clientSecret, callbackUrl)).start();
    }

    public final String getAppKey() {
        return appKey;
    }

    /**
     * The token is read before the keys are removed, so the posted LogoutRunnable still has it.
     * Local data and cookies are cleared whether or not a token existed.
     */
    public final void logout() {
        Oauth2AccessToken accessToken = getStoredToken();
        if (accessToken != null) {
            handler.post(new LogoutRunnable(this, accessToken));
        }
        AppConfig.instanceEditor.remove("sina_v2_expires").remove("sina_v2_token").remove("sina_v2_refresh_token").remove("sina_v2_username").remove("sina_v2_userid").remove("sina_v2_userinfo").remove("sina_v2_accesstoken_info").commit();
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }

    public final SsoHandler getSsoHandler() {
        return ssoHandler;
    }
}
