/*
 * Handles the host choice in the Evernote share dialog. Item 0 switches to the Yinxiang host and
 * logs in with ShareTypeLoginCallback; item 1 switches to the international host and logs in with
 * ShareTypeAuthCallback.
 */
package phone.com.mediapad.share;

import android.content.DialogInterface;

final class ShareTypeClickListener implements DialogInterface.OnClickListener {
	final ShareTypeDialogTask parentTask;

	ShareTypeClickListener(final ShareTypeDialogTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The indexes follow the item order set in ShareTypeDialogTask; any other index is
		// ignored.
		switch (which) {
		case 0:
			parentTask.parentTask.activity.evernoteShare.useYinxiangHost();
			parentTask.parentTask.activity.evernoteShare
					.login(new ShareTypeLoginCallback(this));
			break;
		case 1:
			parentTask.parentTask.activity.evernoteShare.useEvernoteHost();
			parentTask.parentTask.activity.evernoteShare
					.login(new ShareTypeAuthCallback(this));
			break;
		}
	}
}
