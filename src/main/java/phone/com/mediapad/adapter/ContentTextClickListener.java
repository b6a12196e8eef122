/*
 * Handles a tap on a list row's main text. When ClickThrottle allows the tap, it forwards the
 * status and row index captured at bind time to the static WeiboListAdapter.handleStatusClick.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.helper.ClickThrottle;

final class ContentTextClickListener implements View.OnClickListener
{
	ContentTextClickListener(WeiboListAdapter parent, Status status, int pos)
	{
		adapter = parent;
		this.status = status;
		this.position = pos;
	}

	@Override
	public final void onClick(View p)
	{
		// Same as RetweetTextClickListener. ClickThrottle drops rapid taps, and the status is
		// passed twice.
		if (ClickThrottle.isClickAllowed())
		{
			WeiboListAdapter.handleStatusClick(adapter, status, status, position);
		}
	}

	final WeiboListAdapter adapter;
	private final Status status;
	/**
	 * Row index fixed when the listener was created; it is passed through unchanged.
	 */
	private final int position;
}
