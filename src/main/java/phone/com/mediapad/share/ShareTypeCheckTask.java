/*
 * First step of an Evernote share: refreshes the share keys with code 10 and logs out an existing
 * session when they are official. It then posts ShareTypeDialogTask, which publishes or asks for a
 * host.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.helper.ShareConfigHelper;

final class ShareTypeCheckTask implements Runnable {
	final ShareActivity activity;

	ShareTypeCheckTask(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean isofficial = ShareConfigHelper
				.updateShareKey(10);
		if ((isofficial) && (null != activity.evernoteShare)
				&& (activity.evernoteShare.isLoggedIn())) {
			activity.evernoteShare.logout();
		}

		this.activity.handler.post(new ShareTypeDialogTask(this));
	}
}
