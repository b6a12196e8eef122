/*
 * A click listener that does nothing when clicked; it only keeps a reference to the list adapter.
 */
package phone.com.mediapad.adapter;

import android.view.View;

/**
 * 无操作处理点击事件.
 */
final class NoopClickListener implements View.OnClickListener
{
	final WeiboListAdapter adapter;

	NoopClickListener(WeiboListAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(View paramView)
	{
	}
}
