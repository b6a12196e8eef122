/*
 * Dialog button listener that ignores every click, whatever the button; it keeps only a reference
 * to the list adapter.
 */
package phone.com.mediapad.adapter;

import android.content.DialogInterface;

/**
 * 微博列表对话框的点击事件，不做任何处理.
 */
final class TimelineDialogClickListener implements DialogInterface.OnClickListener
{
	final WeiboListAdapter adapter;

	TimelineDialogClickListener(WeiboListAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(DialogInterface dialog, int which)
	{

	}
}
