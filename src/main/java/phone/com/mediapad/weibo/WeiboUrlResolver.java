package phone.com.mediapad.weibo;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public final class WeiboUrlResolver {
    /**
     * With no valid token the callback gets null at once on the caller's thread. Otherwise it is
     * called on a new worker thread.
     */
    public static void resolveWeiboUrl(Oauth2AccessToken token, String weiboId, ResultCallback callback) {
        if (token == null || !token.isSessionValid()) {
            callback.onResult(null);
        } else {
            new Thread(new WeiboUrlResolveTask(token, weiboId, callback)).start();
        }
    }
}
