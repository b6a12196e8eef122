/*
 * Posted by QzoneShareResultCallback after a Qzone share succeeds: it dismisses the progress
 * dialog and shows a success toast. When linkId is set it fills a missing title from content, then
 * reports the share with code "1" and records it as "qqzone".
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.ShareRecorder;
import phone.com.mediapad.view.CustomToast;

final class ShareSuccessRunnable implements Runnable {
	final QzoneShareResultCallback parentTask;

	ShareSuccessRunnable(final QzoneShareResultCallback parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void run() {
		parentTask.activity.progressDialog.dismiss();
		CustomToast ts = new CustomToast(parentTask.activity, 4);
		ts.setText("分享成功");
		ts.show();
		if (null != parentTask.activity.linkId
				&& !"".equals(parentTask.activity.linkId)) {
			if ((null == parentTask.activity.title)
					|| ("".equals(parentTask.activity.title))) {
				// Content longer than 15 characters is cut to its first 15, so 20 characters give
				// 15 and exactly 15 are kept whole; a null content would throw here.
				if (15 < parentTask.activity.content.length()) {
					parentTask.activity.title = (parentTask.activity.content
							.substring(0, 15));
				} else {
					parentTask.activity.title = parentTask.activity.content;
				}
			}
			ShareCountReporter.reportShareCount(
					"http://api.sharecount.example/weibo_sharecount.php",
					parentTask.activity.linkId,
					"1");
			ShareRecorder.recordShare(parentTask.activity,
					"qqzone", parentTask.activity.linkId);
		}
	}
}
