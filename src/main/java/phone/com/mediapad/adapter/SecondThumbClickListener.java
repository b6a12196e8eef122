package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

final class SecondThumbClickListener implements View.OnClickListener
{
	SecondThumbClickListener(WeiboListAdapter parent, ArrayList users)
	{
		adapter = parent;
		this.users = users;
	}

	@Override
	public final void onClick(View p)
	{
		// Passes mode 1. FirstThumbClickListener passes 0 for the same users list.
		WeiboListAdapter.loadTab(adapter, 1, users);
	}

	final WeiboListAdapter adapter;
	private final ArrayList users;
}
