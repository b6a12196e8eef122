/*
 * Refreshes the stored Weibo access token on a worker thread started by
 * WeiboHelper.refreshAccessToken. It posts a refresh_token grant with the stored refresh token and
 * the given client id, secret and redirect URI. It then parses the reply into an Oauth2AccessToken
 * and overwrites the stored token and expiry.
 */
package com.belvilio.mmutils.share;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.HashMap;
import java.util.Map;

final class TokenRefreshRunnable implements Runnable {
    private final String clientSecret;
    private final String clientId;
    private final String callbackUrl;
    final WeiboHelper owner;

    TokenRefreshRunnable(WeiboHelper helper, String id, String secret, String redirectUrl) {
        owner = helper;
        clientId = id;
        clientSecret = secret;
        callbackUrl = redirectUrl;
    }

    @Override
    public final void run() {
        try {
            String url = "https://api.weibo.com/oauth2/access_token";
            Map<String, String> params = new HashMap<String, String>();
            params.put("client_id", clientId);
            params.put("client_secret", clientSecret);
            params.put("grant_type", "refresh_token");
            params.put("redirect_uri", callbackUrl);
            params.put("refresh_token", WeiboHelper.getRefreshToken());
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(HttpUtil.httpPostForm(url, params));
            // The refresh token itself is not updated. Any exception, including a failed request,
            // is dropped and leaves the stored values unchanged.
            if (token != null) {
                AppConfig.instanceEditor.putString("sina_v2_token", token.getToken()).putLong("sina_v2_expires", token.getExpiresTime()).commit();
            }
        } catch (Exception ex) {
        }
    }
}
