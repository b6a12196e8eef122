package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;

/**
 * context must be an Activity. Any failure is swallowed and no login starts.
 */
final class SsoAuthTask implements Runnable {
    final AuthStarter owner;
    private final Context context;
    private final String statusText;
    private final String appKey;
    private final String redirectUri;
    private final Handler handler;

    SsoAuthTask(AuthStarter authStarter, Context context, String str, String str2, String str3, Handler handler) {
        this.owner = authStarter;
        this.context = context;
        this.statusText = str;
        this.appKey = str2;
        this.redirectUri = str3;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            AuthInfo authInfo = new AuthInfo(this.context, ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey(), ShareKeyStore.getInstance(AppContext.context).getSinaRedirectUrl(), "all");
            this.owner.owner.ssoHandler = new SsoHandler((Activity) this.context, authInfo);
            // The three strings are passed on in order. AuthListener treats the first, which came
            // from AuthStarter's appKey, as the uid the login must match.
            AuthListener listener = new AuthListener(this.owner.owner, this.context, this.statusText, this.appKey, this.redirectUri, this.handler);
            this.owner.owner.ssoHandler.authorize(listener);
        } catch (Exception e) {
        }
    }
}
