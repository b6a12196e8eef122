/*
 * Login listener for the international Evernote host picked in the share dialog. On completion it
 * posts ShareTypeAuthRunnable to ShareActivity's handler, reached through the click listener,
 * dialog task and check task.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.LoginCompleteListener;

final class ShareTypeAuthCallback implements LoginCompleteListener {
	final ShareTypeClickListener parentTask;

	ShareTypeAuthCallback(final ShareTypeClickListener parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void onLoginComplete() {
		parentTask.parentTask.parentTask.activity.handler
				.post(new ShareTypeAuthRunnable(this));
	}
}
