/*
 * Prepares a Tencent share. If updateShareKey(5) returns true and tencentShare exists and is
 * authorized, it logs that session out. When the stored login type is "5", it also resets the
 * saved login to empty fields with type "1". It then hands over to ShareAuthRetryTask.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.helper.ShareConfigHelper;

final class ShareAuthCheckTask implements Runnable {
    final ShareActivity activity;

    ShareAuthCheckTask(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void run() {
        if (ShareConfigHelper.updateShareKey(5) && this.activity.tencentShare != null && this.activity.tencentShare.isAuthorized()) {
            this.activity.tencentShare.logout();
            if ("5".equals(SessionStore.getLoginType())) {
                SessionStore.saveLogin(AppContext.context, "", "", "", "", "", "1");
            }
        }
        // Posting through the activity's handler runs the login step on that handler's thread,
        // whether or not the logout branch ran.
        this.activity.handler.post(new ShareAuthRetryTask(this));
    }
}
