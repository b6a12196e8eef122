package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

final class FirstThumbClickListener implements View.OnClickListener
{
	FirstThumbClickListener(WeiboListAdapter parent, ArrayList users)
	{
		adapter = parent;
		this.users = users;
	}

	@Override
	public final void onClick(View p)
	{
		// Passes mode 0. SecondThumbClickListener passes 1 for the same users list.
		WeiboListAdapter.loadTab(adapter, 0, users);
	}

	final WeiboListAdapter adapter;
	private final ArrayList users;
}
