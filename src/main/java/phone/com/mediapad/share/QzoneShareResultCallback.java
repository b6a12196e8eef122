/*
 * Reacts to a Qzone share result for ShareActivity: success posts ShareSuccessRunnable to the
 * activity's handler and finishes the activity, and failure posts ShareFailureRunnable.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.QqShareCallback;

final class QzoneShareResultCallback implements QqShareCallback {
	final ShareActivity activity;

	QzoneShareResultCallback(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		// Posting queues the toast and stats on the handler, so they run after finish() below has
		// been requested.
		activity.handler.post(new ShareSuccessRunnable(this));
		activity.finish();
	}

	@Override
	public final void onFailure() {
		activity.handler.post(new ShareFailureRunnable(this));
	}
}
