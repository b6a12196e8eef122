/*
 * Handles a tap on a row's retweeted text. When ClickThrottle allows it, the status and row index
 * captured at bind time go to WeiboListAdapter.handleStatusClick, with the status filling both
 * status arguments.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.helper.ClickThrottle;

final class RetweetTextClickListener implements View.OnClickListener
{
	RetweetTextClickListener(WeiboListAdapter parent, Status status, int pos)
	{
		adapter = parent;
		this.status = status;
		this.position = pos;
	}

	@Override
	public final void onClick(View p)
	{
		if (ClickThrottle.isClickAllowed())
		{
			WeiboListAdapter.handleStatusClick(adapter, status, status, position);
		}
	}

	final WeiboListAdapter adapter;
	private final Status status;
	private final int position;
}
