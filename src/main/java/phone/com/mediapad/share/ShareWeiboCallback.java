/*
 * Receives the result of the QQ login that ShareWeiboRunnable starts, and on either outcome passes
 * the activity of the runnable's parent task to ShareActivity.publishToQzone.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.QqLoginCallback;

final class ShareWeiboCallback implements QqLoginCallback {
	final ShareWeiboRunnable parentTask;

	ShareWeiboCallback(final ShareWeiboRunnable parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void onSuccess() {
		// Success and failure both continue the same way.
		ShareActivity.publishToQzone(parentTask.parentTask.activity);
	}

	@Override
	public final void onFailure() {
		ShareActivity.publishToQzone(parentTask.parentTask.activity);
	}
}
