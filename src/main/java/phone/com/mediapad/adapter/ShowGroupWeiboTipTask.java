/*
 * Makes the friend-group new-message tip visible. FriendGroupLoadCallback posts it so the change
 * runs on the handler's thread.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class ShowGroupWeiboTipTask implements Runnable {

	final FriendGroupLoadCallback task;

	ShowGroupWeiboTipTask(FriendGroupLoadCallback task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.adapter.friendGroupNewMsgTip.setVisibility(View.VISIBLE);
	}

}
