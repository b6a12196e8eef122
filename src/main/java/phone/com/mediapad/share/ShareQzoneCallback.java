/*
 * Receives the result of the QQ login that ShareQzoneRunnable starts, and on either outcome passes
 * the activity of the runnable's parent task to ShareActivity.publishToQq.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.QqLoginCallback;

final class ShareQzoneCallback implements QqLoginCallback {
	final ShareQzoneRunnable parentTask;

	ShareQzoneCallback(final ShareQzoneRunnable parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void onSuccess() {
		// Success and failure both continue the same way.
		ShareActivity.publishToQq(parentTask.parentTask.activity);
	}

	@Override
	public final void onFailure() {
		ShareActivity.publishToQq(parentTask.parentTask.activity);
	}
}
