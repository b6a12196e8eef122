/*
 * Load callback for a refresh: success hands the response to a StatusLoadTask on a new thread in
 * the owner's thread group, and failure posts RefreshFinishTask to the owner's handler.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.helper.LoadCallback;

final class RefreshCallback implements LoadCallback {

	final WeiboListFragment owner;

	RefreshCallback(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(String response) {
		new Thread(owner.threadGroup, new StatusLoadTask(this, response))
				.start();
	}

	@Override
	public final void onError() {
		owner.handler.post(new RefreshFinishTask(this));
	}

}
