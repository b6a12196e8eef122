/*
 * Records that the friend timeline has new statuses, then posts the tip update through the
 * adapter's handler so the view change runs on that handler's thread.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.helper.NewStatusListener;

final class FriendGroupLoadCallback implements NewStatusListener {

	final InfoDialogGroupAdapter adapter;

	FriendGroupLoadCallback(InfoDialogGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onNewStatus() {
		adapter.friendGroupLoadState = 2;
		adapter.handler.post(new ShowGroupWeiboTipTask(this));
	}

}
