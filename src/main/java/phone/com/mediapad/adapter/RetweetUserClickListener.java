/*
 * Opens the retweeted author's weibo list by user name.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.weibo.WeiboUrlHelper;

final class RetweetUserClickListener implements View.OnClickListener
{
	RetweetUserClickListener(WeiboDetailAdapter parent)
	{
		adapter = parent;
	}

	@Override
	public final void onClick(View p)
	{
		// Without a retweet or its user, the tap does nothing.
		if (adapter.status.retweeted_status != null && adapter.status.retweeted_status.user != null)
		{
			WeiboUrlHelper.openUserWeiboList(adapter.context, adapter.status.retweeted_status.user.name);
		}
	}

	final WeiboDetailAdapter adapter;
}
