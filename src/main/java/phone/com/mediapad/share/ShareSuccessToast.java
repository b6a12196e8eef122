/*
 * Posted by ShareSendCallback after an Evernote share succeeds: it shows a success toast over
 * ShareActivity and dismisses its progress dialog.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.view.CustomToast;

final class ShareSuccessToast implements Runnable {
	final ShareSendCallback parentTask;

	ShareSuccessToast(final ShareSendCallback parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void run() {
		CustomToast ts = new CustomToast(parentTask.parentTask.activity,
				4);
		ts.setText("分享成功");
		ts.show();
		parentTask.parentTask.activity.progressDialog.dismiss();
	}
}
