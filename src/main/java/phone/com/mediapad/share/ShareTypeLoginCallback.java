/*
 * Login listener for the Yinxiang host picked in the share dialog; on completion it posts
 * ShareTypeLoginRunnable to ShareActivity's handler.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.LoginCompleteListener;

final class ShareTypeLoginCallback implements LoginCompleteListener {
	final ShareTypeClickListener parentTask;

	ShareTypeLoginCallback(final ShareTypeClickListener parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void onLoginComplete() {
		parentTask.parentTask.parentTask.activity.handler
				.post(new ShareTypeLoginRunnable(this));
	}
}
