/*
 * Step of a Sina share posted by ShareStatusTask to ShareActivity's handler. With a valid Weibo
 * token it publishes at once. Otherwise sinaShare authorises with the stored consumer key and
 * redirect URL, and ShareStatusCallback publishes after login succeeds.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;

final class ShareStatusFollowUp implements Runnable {
	final ShareStatusTask parentTask;

	ShareStatusFollowUp(final ShareStatusTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void run() {
		if (WeiboHelper.isTokenValid()) {
			ShareActivity.publishToSina(parentTask.activity);
		} else {
			String consumerKey = ShareKeyStore.getInstance(AppContext.context)
					.getSinaConsumerKey();
			ShareKeyStore.getInstance(AppContext.context)
					.getSinaConsumerSecret();
			// sinaShare must be non-null here, since this branch calls it without a check.
			parentTask.activity.sinaShare
					.authorize(
							consumerKey,
							ShareKeyStore.getInstance(AppContext.context)
									.getSinaRedirectUrl(),
							new ShareStatusCallback(this));
		}
	}
}
