/*
 * First step of a Qzone share: refreshes the share keys with code 18 and posts ShareQzoneRunnable
 * with whether they are official.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.helper.ShareConfigHelper;

final class ShareQzoneTask implements Runnable {
	final ShareActivity activity;

	ShareQzoneTask(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean isofficial = false;
		isofficial = ShareConfigHelper
				.updateShareKey(18);
		activity.handler.post(new ShareQzoneRunnable(this, isofficial));
	}
}
