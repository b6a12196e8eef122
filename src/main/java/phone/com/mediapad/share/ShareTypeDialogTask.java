/*
 * Runs on ShareActivity's handler: a logged-in Evernote session publishes at once. Otherwise a
 * dialog lets the user pick the Yinxiang or international host, and ShareTypeClickListener handles
 * the pick.
 */
package phone.com.mediapad.share;

import android.app.AlertDialog;

final class ShareTypeDialogTask implements Runnable {
	final ShareTypeCheckTask parentTask;

	ShareTypeDialogTask(final ShareTypeCheckTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void run() {
		if (parentTask.activity.evernoteShare.isLoggedIn()) {
			ShareActivity.publishToEvernote(parentTask.activity);
		} else {
			// Any exception while building or showing the dialog is caught and dropped, so nothing
			// is published.
			try {
				// The order of these two items must match indexes 0 and 1 in
				// ShareTypeClickListener.
				final AlertDialog.Builder dialog = new AlertDialog.Builder(
						parentTask.activity).setTitle("选择分享类型")
						.setIcon(android.R.drawable.ic_menu_share)
						.setItems(new String[] { "印象笔记", "Evernote International" },
								new ShareTypeClickListener(this))
						.setNegativeButton("取消", null);
				dialog.show();
			} catch (Exception e) {
			}
		}
	}
}
