/*
 * Runs on the handler it is posted to, and builds a new CustomToast each run, so every post shows
 * its own toast with the same text.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

/**
 * Shows the deletion toast posted by TimelineCallback.bindStatus.
 */
final class DeleteToastTask implements Runnable {

	final TimelineCallback listener;

	DeleteToastTask(TimelineCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText("删除成功");
		toast.show();
	}

}
