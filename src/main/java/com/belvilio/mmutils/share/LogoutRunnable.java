/*
 * WeiboHelper.logout posts this to its handler with the token read before the stored credentials
 * are removed. It calls the Weibo SDK logout API with no listener, so the outcome is not reported.
 */
package com.belvilio.mmutils.share;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.LogoutAPI;

final class LogoutRunnable implements Runnable {
    private final Oauth2AccessToken token;
    final WeiboHelper owner;

    LogoutRunnable(WeiboHelper helper, Oauth2AccessToken accessToken) {
        owner = helper;
        token = accessToken;
    }

    @Override
    public final void run() {
        LogoutAPI logoutApi = new LogoutAPI(owner.context, owner.appKey, token);
        logoutApi.logout(null);
    }
}
