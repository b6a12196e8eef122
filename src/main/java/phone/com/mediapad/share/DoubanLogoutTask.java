/*
 * Clears stored Douban credentials and then posts DoubanAuthCheckTask to the activity's handler,
 * so the login check always runs after the clearing.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.douban.DoubanApi;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.helper.ShareConfigHelper;

final class DoubanLogoutTask
        implements Runnable {
    final ShareActivity activity;

    DoubanLogoutTask(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void run() {
        // Clearing happens only when updateShareKey(1) returns true, but the check task is posted
        // either way.
        if (ShareConfigHelper.updateShareKey(1)) {
            if (DoubanApi.isLoggedIn()) {
               // The five token and user keys are removed together in one commit.
               AppConfig.instanceEditor.remove("douban_access_token").remove("douban_user_name").remove("douban_user_id").remove("douban_expires_in").remove("douban_refresh_token").commit();
            }
            // A saved login of type "4" is replaced by an entry with blank fields and type "1".
            if ("4".equals(SessionStore.getLoginType())) {
                SessionStore.saveLogin(AppContext.context, "", "", "", "", "", "1");
            }
        }
        activity.handler.post(new DoubanAuthCheckTask(this));
    }
}
