/*
 * Publishes to Douban at once when DoubanApi already reports a session, and otherwise starts
 * authorization first. It takes the client id, secret and redirect URI from ShareKeyStore and
 * passes a DoubanAuthListener that holds this task, so publishing resumes after a successful
 * login.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.douban.DoubanApi;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;

final class DoubanAuthCheckTask
        implements Runnable {
    final DoubanLogoutTask outer;

    DoubanAuthCheckTask(DoubanLogoutTask logoutTask) {
        outer = logoutTask;
    }

    @Override
    public final void run() {
        if (DoubanApi.isLoggedIn()) {
            ShareActivity.publishToDouban(outer.activity);
            return;
        } else {
            // Nothing is published on this branch; publishing waits for the listener's onSuccess,
            // which reaches the activity through outer.outer.
            DoubanApi.authorize(outer.activity, ShareKeyStore.getInstance(AppContext.context).getDoubanClientId(), ShareKeyStore.getInstance(AppContext.context).getDoubanClientSecret(), ShareKeyStore.getInstance(AppContext.context).getDoubanRedirectUri(), new DoubanAuthListener(this));
            return;
        }
    }
}
