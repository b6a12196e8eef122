/*
 * Starts the Sina Weibo image share. A valid token means it shares at once. Otherwise it
 * authorizes through shareHelper with the stored Sina consumer key and redirect url, and
 * ShareImageUploadCallback resumes the share after login.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;

import com.belvilio.mmutils.share.WeiboHelper;

final class ShareImageUploadTask implements Runnable {
    final ShareImageCheckTask checkTask;

    ShareImageUploadTask(ShareImageCheckTask shareImageCheckTask) {
        this.checkTask = shareImageCheckTask;
    }

    @Override
    public final void run() {
        WeiboHelper weiboHelper = this.checkTask.activity.shareHelper;
        // Checked again here because ShareImageCheckTask may have logged out just before posting
        // this task.
        if (WeiboHelper.isTokenValid()) {
            ShareImageActivity.shareToSinaWeibo(this.checkTask.activity);
            return;
        }
        String sinaConsumerKey = ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey();
        ShareKeyStore.getInstance(AppContext.context).getSinaConsumerSecret();
        weiboHelper.authorize(sinaConsumerKey, ShareKeyStore.getInstance(AppContext.context).getSinaRedirectUrl(), new ShareImageUploadCallback(this));
    }
}
