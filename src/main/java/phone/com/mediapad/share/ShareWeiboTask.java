/*
 * First step of this share: refreshes the share keys with code 7 and posts ShareWeiboRunnable with
 * whether they are official.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.helper.ShareConfigHelper;

final class ShareWeiboTask implements Runnable {
	final ShareActivity activity;

	ShareWeiboTask(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean isofficial = false;
		isofficial = ShareConfigHelper
				.updateShareKey(7);
		activity.handler.post(new ShareWeiboRunnable(this, isofficial));
	}
}
