/*
 * Receives the Weibo SSO result of WeiboHelper.authorize. A valid token is stored twice: the raw
 * bundle fields as one JSON string, and the token, refresh token, username, expiry and uid as
 * separate preference keys. It then calls the login callback, clears WebView cookies and requests
 * the user's profile, which WeiboRequestListener type 1 stores. An invalid token posts
 * ErrorCodeToastRunnable with the bundle's code to the helper's handler.
 */
package com.belvilio.mmutils.share;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;

import org.json.JSONObject;

final class SsoAuthListener implements WeiboAuthListener {
    final WeiboHelper owner;

    SsoAuthListener(WeiboHelper helper) {
        owner = helper;
    }

    // Cancellation and errors are not reported to the login callback.
    private void notifyCancel() {
    }

    @Override
    public final void onCancel() {
        notifyCancel();
    }

    @Override
    public final void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (accessToken.isSessionValid()) {
            String userName = "";
            try {
                // A failure here is only printed, and the separate keys below are still written
                // with userName as read or empty.
                userName = values.getString("userName");
                JSONObject token = new JSONObject();
                token.put("uid", values.getString("uid"));
                token.put("expires_in", values.getString("expires_in"));
                token.put("refresh_token", values.getString("refresh_token"));
                token.put("remind_in", values.getString("remind_in"));
                token.put("access_token", values.getString("access_token"));
                AppConfig.instanceEditor.putString("sina_v2_accesstoken_info", token.toString()).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppConfig.instanceEditor.putString("sina_v2_token", accessToken.getToken()).putString("sina_v2_refresh_token", accessToken.getRefreshToken()).putString("sina_v2_username", userName).putLong("sina_v2_expires", accessToken.getExpiresTime()).putString("sina_v2_userid", accessToken.getUid()).commit();
            if (owner.loginCallback != null)
                owner.loginCallback.onLoginSuccess();

            // CookieSyncManager.createInstance has to run before CookieManager is used on older
            // Android versions.
            CookieSyncManager.createInstance(owner.context.getApplicationContext());
            CookieManager.getInstance().removeAllCookie();

            // Long.parseLong throws NumberFormatException for a non-numeric uid; by then the
            // tokens are saved and the login callback has already run.
            new UsersAPI(owner.context, owner.appKey, accessToken).show(Long.parseLong(accessToken.getUid()), new WeiboRequestListener(owner, 1));
        } else {
            String code = values.getString("code");
            owner.handler.post(new ErrorCodeToastRunnable(this, code));
        }
    }

    @Override
    public final void onWeiboException(WeiboException ex) {
        notifyCancel();
    }
}
