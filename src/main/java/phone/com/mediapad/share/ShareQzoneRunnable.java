/*
 * Second step of a Qzone share, posted to ShareActivity's handler by ShareQzoneTask with the
 * result of its key refresh. When those keys are official and a saved QQ session restores, that
 * session is logged out first. Login is then ensured with the QQ app id, and ShareQzoneCallback
 * continues the share.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;

final class ShareQzoneRunnable implements Runnable {
	private final boolean isofficial;
	final ShareQzoneTask parentTask;

	ShareQzoneRunnable(final ShareQzoneTask parentTask, final boolean isofficial) {
		this.parentTask = parentTask;
		this.isofficial = isofficial;
	}

	@Override
	public final void run() {
		if ((isofficial) && (null != parentTask.activity.qzoneShare)
				&& (parentTask.activity.qzoneShare.restoreSession(ShareKeyStore
						.getInstance(AppContext.context).getQqAppId()))) {
			parentTask.activity.qzoneShare.logout();
		}

		// Runs whether or not the logout above happened; qzoneShare must be non-null at this
		// point.
		parentTask.activity.qzoneShare.ensureLogin(ShareKeyStore
				.getInstance(AppContext.context).getQqAppId(),
				new ShareQzoneCallback(this));
	}
}
