/*
 * Reports a failed Qzone share: run shows a "分享失败" toast on the activity held by the parent
 * QzoneShareResultCallback, then dismisses that activity's progress dialog.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.view.CustomToast;

final class ShareFailureRunnable implements Runnable {
	final QzoneShareResultCallback parentTask;

	ShareFailureRunnable(final QzoneShareResultCallback parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void run() {
		CustomToast ts = new CustomToast(parentTask.activity, 4);
		ts.setText("分享失败");
		ts.show();
		// Closes the waiting dialog after the failure toast.
		parentTask.activity.progressDialog.dismiss();
	}
}
