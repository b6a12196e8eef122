/*
 * Opens the detail status author's weibo list by user name; a status without a user makes the tap
 * do nothing.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.weibo.WeiboUrlHelper;

final class UserNameClickListener implements View.OnClickListener
{
	UserNameClickListener(WeiboDetailAdapter parent)
	{
		adapter = parent;
	}

	@Override
	public final void onClick(View p)
	{
		if (adapter.status.user != null)
		{
			WeiboUrlHelper.openUserWeiboList(adapter.context, adapter.status.user.name);
		}
	}

	final WeiboDetailAdapter adapter;
}
