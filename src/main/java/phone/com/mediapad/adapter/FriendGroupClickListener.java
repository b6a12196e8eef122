/*
 * Opens the friend-group timeline fragment from the group dialog, then closes the dialog.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.weibo.ListType;

final class FriendGroupClickListener implements View.OnClickListener {

	final InfoDialogGroupAdapter adapter;

	FriendGroupClickListener(InfoDialogGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// Resetting to 0 makes the header's next bind hide the new-message tip and request the
		// friend timeline again.
		adapter.friendGroupLoadState = 0;
		((MainActivity) adapter.context).showFragment("WeiboListFragment", ListType.FRIENDGROUP);
		if (adapter.dialog != null) {
			adapter.dialog.cancel();
		}
	}

}
