package phone.com.mediapad.weibo;

import android.text.TextUtils;

import com.belvilio.mmutils.HttpUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.HashMap;
import java.util.Map;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;

/**
 * Trades the refresh token for a new token and reports only whether one could be parsed. The new
 * token is neither stored nor passed on here.
 */
final class TokenRefreshTask implements Runnable {
    final WeiboHelper owner;
    private final String refreshToken;
    private final BooleanListener callback;

    TokenRefreshTask(WeiboHelper weiboHelper, String str, BooleanListener booleanListener) {
        this.owner = weiboHelper;
        this.refreshToken = str;
        this.callback = booleanListener;
    }

    @Override
    public final void run() {
        try {
            Map params = new HashMap();
            params.put("client_id", ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey());
            params.put("client_secret", ShareKeyStore.getInstance(AppContext.context).getSinaConsumerSecret());
            params.put("grant_type", "refresh_token");
            params.put("redirect_uri", ShareKeyStore.getInstance(AppContext.context).getSinaRedirectUrl());
            params.put("refresh_token", this.refreshToken);
            String response = HttpUtil.httpPostForm("https://api.weibo.com/oauth2/access_token", params);
            Oauth2AccessToken newToken = null;
            // An empty response counts as failure.
            if (!TextUtils.isEmpty(response)) {
                newToken = Oauth2AccessToken.parseAccessToken(response);
            }
            // The callback runs on this worker thread. If an earlier step throws, it is called
            // with false.
            if (this.callback != null) {
                if (newToken != null) {
                    this.callback.onResult(true);
                } else {
                    this.callback.onResult(false);
                }
            }
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onResult(false);
            }
        }
    }
}
