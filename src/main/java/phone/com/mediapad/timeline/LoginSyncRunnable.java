/*
 * Runs on the fragment's handler after LoginCheckTask has confirmed a consumer key. It reads the
 * key and redirect URL from ShareKeyStore and starts authorization through the fragment's
 * shareHelper, with LoginSyncCallback receiving the result.
 */
package phone.com.mediapad.timeline;

import com.belvilio.mmutils.share.WeiboHelper;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;

final class LoginSyncRunnable implements Runnable
{
    final LoginCheckTask checkTask;
    
    LoginSyncRunnable(LoginCheckTask checkTask)
    {
        this.checkTask = checkTask;
    }
    
    @Override
    public final void run()
    {
        WeiboHelper helper = checkTask.clickListener.fragment.shareHelper;
        String consumerKey = ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey();
        ShareKeyStore.getInstance(AppContext.context).getSinaConsumerSecret();
        helper.authorize(consumerKey,
            ShareKeyStore.getInstance(AppContext.context).getSinaRedirectUrl(), new LoginSyncCallback(this));
    }
}
