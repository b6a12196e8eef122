/*
 * Prepares a Sina Weibo image share. If updateShareKey(2) returns true, shareHelper exists and the
 * token is valid, it logs out. When the stored login type is "2", it also resets the saved login
 * with type "1". ShareImageUploadTask then runs through the activity's handler.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.helper.ShareConfigHelper;

import com.belvilio.mmutils.share.WeiboHelper;

final class ShareImageCheckTask implements Runnable {
    final ShareImageActivity activity;

    ShareImageCheckTask(ShareImageActivity shareImageActivity) {
        this.activity = shareImageActivity;
    }

    @Override
    public final void run() {
        if (ShareConfigHelper.updateShareKey(2) && this.activity.shareHelper != null) {
            WeiboHelper weiboHelper = this.activity.shareHelper;
            // isTokenValid is static, so the check does not depend on the helper instance.
            if (WeiboHelper.isTokenValid()) {
                this.activity.shareHelper.logout();
                if ("2".equals(SessionStore.getLoginType())) {
                    SessionStore.saveLogin(AppContext.context, "", "", "", "", "", "1");
                }
            }
        }
        // Posted on every run, whether or not the logout branch was taken.
        this.activity.handler.post(new ShareImageUploadTask(this));
    }
}
