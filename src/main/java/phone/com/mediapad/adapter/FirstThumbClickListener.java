/*
 * Passes index 0 and the picture list captured at bind time to the static
 * WeiboListAdapter.openPictureViewer, together with the owning adapter.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

final class FirstThumbClickListener implements View.OnClickListener
{
	FirstThumbClickListener(WeiboListAdapter parent, ArrayList pics)
	{
		adapter = parent;
		this.pics = pics;
	}

	@Override
	public final void onClick(View p)
	{
		// Opens the picture viewer at the first picture.
		WeiboListAdapter.openPictureViewer(adapter, 0, pics);
	}

	final WeiboListAdapter adapter;
	private final ArrayList pics;
}
