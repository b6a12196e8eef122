package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

final class ListTypeClickListener implements View.OnClickListener
{
	ListTypeClickListener(WeiboListAdapter parent, ArrayList users)
	{
		adapter = parent;
		this.users = users;
	}

	@Override
	public final void onClick(View p)
	{
		// Passes mode 0. ListTypeClickListener2 passes 1 for the same users list.
		WeiboListAdapter.loadTab(adapter, 0, users);
	}

	final WeiboListAdapter adapter;
	private final ArrayList users;
}
