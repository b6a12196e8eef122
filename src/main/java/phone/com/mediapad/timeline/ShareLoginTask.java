/*
 * Runs on the fragment's handler and starts Weibo authorization with the consumer key and redirect
 * URL read from ShareKeyStore; the result arrives in LoginCallback.
 */
package phone.com.mediapad.timeline;

import com.belvilio.mmutils.share.WeiboHelper;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;

final class ShareLoginTask implements Runnable {
    final ReloginCheckTask outer;

    ShareLoginTask(ReloginCheckTask page) {
        this.outer = page;
    }

    @Override
    public final void run() {
        WeiboHelper helper = this.outer.page.shareSession;
        String consumerKey = ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey();
        ShareKeyStore.getInstance(AppContext.context).getSinaConsumerSecret();
        helper.authorize(consumerKey, ShareKeyStore.getInstance(AppContext.context).getSinaRedirectUrl(), new LoginCallback(this));
    }
}
