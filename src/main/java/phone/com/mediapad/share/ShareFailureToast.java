/*
 * Posted by ShareSendCallback when a note share fails. It shows a failure toast over ShareActivity
 * and dismisses the activity's progress dialog.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.view.CustomToast;

final class ShareFailureToast implements Runnable {
	final ShareSendCallback parentTask;

	ShareFailureToast(final ShareSendCallback parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void run() {
		// Two parent links lead back to the activity: ShareSendCallback, then ShareSendTask.
		CustomToast ts = new CustomToast(parentTask.parentTask.activity,
				4);
		ts.setText("分享失败");
		ts.show();
		parentTask.parentTask.activity.progressDialog.dismiss();
	}
}
