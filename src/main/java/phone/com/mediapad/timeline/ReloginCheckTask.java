/*
 * Checks that a Sina consumer key is available before logging in.
 * ShareConfigHelper.updateShareKey(2) is called only when the stored key is empty. When a key was
 * present or the update reports success, ShareLoginTask is posted to the fragment's handler;
 * otherwise nothing happens.
 */
package phone.com.mediapad.timeline;

import android.text.TextUtils;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareConfigHelper;
import phone.com.mediapad.helper.ShareKeyStore;

final class ReloginCheckTask implements Runnable {
    final WeiboListFragment page;

    ReloginCheckTask(WeiboListFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey()) || ShareConfigHelper.updateShareKey(2)) {
            this.page.handler.post(new ShareLoginTask(this));
        }
    }
}
