package phone.com.mediapad.weibo;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareConfigHelper;
import phone.com.mediapad.helper.ShareKeyStore;

/**
 * Makes sure an app key exists, then posts SSO authorization to the handler. If no key is stored
 * and the update fails, nothing starts and no one is told.
 */
final class AuthStarter implements Runnable {
    final WeiboHelper owner;
    private final Handler handler;
    private final Context context;
    private final String appKey;
    private final String text1;
    private final String text2;

    AuthStarter(WeiboHelper weiboHelper, Handler handler, Context context, String str, String str2, String str3) {
        this.owner = weiboHelper;
        this.handler = handler;
        this.context = context;
        this.appKey = str;
        this.text1 = str2;
        this.text2 = str3;
    }

    @Override
    public final void run() {
        // Because of the short circuit, the key update is only tried when no key is stored.
        if (!TextUtils.isEmpty(ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey()) || ShareConfigHelper.updateShareKey(2)) {
            this.handler.post(new SsoAuthTask(this, this.context, this.appKey, this.text1, this.text2, this.handler));
        }
    }
}
