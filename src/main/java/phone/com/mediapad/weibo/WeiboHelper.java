/*
 * Groups the Weibo actions the app starts: three static fetches that each run a worker on a new
 * thread, a repost, a comment and a refresh-token request. An instance holds the SSO handler that
 * getSsoHandler returns and the repost text, which starts empty.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;

public final class WeiboHelper {

    SsoHandler ssoHandler;
    String repostText = "";

    public static void fetchWithToken(Context c, Oauth2AccessToken token, InfoResultListener listener) {
        new Thread(new SaveTokenRunnable(token, listener, c)).start();
    }

    public static void fetchAnonymous(Context c, InfoResultListener listener) {
        new Thread(new InfoGetTask(listener, c)).start();
    }

    public static void fetchPublic(Context c, InfoResultListener listener) {
        new Thread(new InfoUidTask(listener, c)).start();
    }

    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    /**
     * Does nothing without a token. When a status id is given, it first starts a category load
     * with a matcher built from that id.
     */
    public void repostStatus(Context c, Handler act, Oauth2AccessToken token, String text_status,
            String type, String text_status_id) {
        if (token != null) {
            try {
                if (!TextUtils.isEmpty(text_status_id))
                    CategoryLoader.loadCategories(c, true, new ListItemMatcher(this,
                            text_status_id));
                StatusesAPI api = new StatusesAPI(c,
                        ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey(), token);
                // Long.valueOf turns type into the repost call's first argument, so type must be a
                // numeric string. The error listener receives the context, the handler, the text,
                // the type and the id.
                api.repost(Long.valueOf(type), repostText, 0, new RepostErrorListener(this, c,
                        text_status, act, type, text_status_id));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Runs the comment flow on a new thread, giving AuthStarter this helper, the handler and every
     * argument.
     */
    public void sendComment(Context c, String id, Handler h, String type, String text) {
        new Thread(new AuthStarter(this, h, c, id, type, text)).start();
    }

    /**
     * Runs the refresh-token request on a new thread, which reports to the given listener.
     */
    public void fetchForKey(String refreshToken, BooleanListener listener) {
        new Thread(new TokenRefreshTask(this, refreshToken, listener)).start();
    }
}
