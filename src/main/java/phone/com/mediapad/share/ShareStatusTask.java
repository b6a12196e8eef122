/*
 * First step of a Sina share: refreshes the share keys with code 2 and, when they are official and
 * a valid token exists, logs out sinaShare. ShareStatusFollowUp is then posted to publish or
 * authorise.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.helper.ShareConfigHelper;

final class ShareStatusTask implements Runnable {
	final ShareActivity activity;

	ShareStatusTask(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean isofficial = false;
		isofficial = ShareConfigHelper
				.updateShareKey(2);
		if ((isofficial) && (null != activity.sinaShare)
				&& (WeiboHelper.isTokenValid())) {
			activity.sinaShare.logout();
			// After that logout, a saved login of type "2" is overwritten with empty fields and
			// type "1".
			if ("2".equals(SessionStore.getLoginType())) {
				SessionStore
						.saveLogin(AppContext.context, "", "", "", "", "", "1");
			}
		}

		activity.handler.post(new ShareStatusFollowUp(this));
	}
}
