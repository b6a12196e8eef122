/*
 * Opens the weibo list for the stored user's name when the right slot of a user grid row is
 * clicked; the left and middle slots use matching listeners.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.weibo.WeiboUrlHelper;
import phone.com.mediapad.model.UserEntry;

final class UserItemRightClickListener implements View.OnClickListener {
	private final UserEntry user;

	public final void onClick(View view) {
		WeiboUrlHelper.openUserWeiboList(adapter.context, user.name);
	}
	
	UserItemRightClickListener(UserGridAdapter adapter, UserEntry user){
		this.adapter = adapter;
		this.user = user;
	}

	final UserGridAdapter adapter;
}
