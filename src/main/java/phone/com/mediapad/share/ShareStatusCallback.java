/*
 * Continues a Sina share once Weibo login succeeds, calling publishToSina on the activity reached
 * through ShareStatusFollowUp and ShareStatusTask.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.WeiboLoginCallback;

final class ShareStatusCallback implements WeiboLoginCallback {
	final ShareStatusFollowUp parentTask;

	ShareStatusCallback(final ShareStatusFollowUp parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void onLoginSuccess() {
		ShareActivity.publishToSina(parentTask.parentTask.activity);
	}
}
