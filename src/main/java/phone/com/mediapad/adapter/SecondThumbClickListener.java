/*
 * Passes index 1 and the picture list captured at bind time to the static
 * WeiboListAdapter.openPictureViewer.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

final class SecondThumbClickListener implements View.OnClickListener
{
	SecondThumbClickListener(WeiboListAdapter parent, ArrayList pics)
	{
		adapter = parent;
		this.pics = pics;
	}

	@Override
	public final void onClick(View p)
	{
		// Opens the picture viewer at the second picture.
		WeiboListAdapter.openPictureViewer(adapter, 1, pics);
	}

	final WeiboListAdapter adapter;
	private final ArrayList pics;
}
