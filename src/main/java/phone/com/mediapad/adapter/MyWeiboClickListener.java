/*
 * Opens the user's own weibo list from the group dialog, then closes the dialog.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.weibo.ListType;

final class MyWeiboClickListener implements View.OnClickListener {

	final InfoDialogGroupAdapter adapter;

	MyWeiboClickListener(InfoDialogGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// Resetting to 0 makes the next header bind hide the tip and fetch mentions again.
		adapter.myLoadState = 0;
		((MainActivity) adapter.context).showFragment("WeiboListFragment", ListType.USER);
		if (adapter.dialog != null) {
			adapter.dialog.cancel();
		}
	}

}
