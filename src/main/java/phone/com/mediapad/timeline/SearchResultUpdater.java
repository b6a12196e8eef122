/*
 * Applies a parsed user list to the search screen on the handler3 thread, where SearchTask posts
 * it. It fills a lazily created grid adapter, then resets the search icon, the loading flag and
 * the soft keyboard. The reset steps run whether or not a list arrived.
 */
package phone.com.mediapad.timeline;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import app.resource.DrawableIds;
import phone.com.mediapad.adapter.UserGridAdapter;

final class SearchResultUpdater
	implements Runnable
{
	final SearchTask task;
	private final ArrayList userList;

	SearchResultUpdater(SearchTask paramTask, ArrayList paramArrayList)
	{
		this.task = paramTask;
		this.userList = paramArrayList;
	}

	@Override
	public final void run()
	{
		// A null list skips the adapter update but still falls through to the reset steps, so the
		// loading flag is cleared even when parsing yields nothing.
		if (this.userList != null)
		{
			// The adapter is created and attached only on the first non-null result; later results
			// reuse it and just replace its users.
			if (this.task.parent.owner.owner.adapter == null)
			{
				this.task.parent.owner.owner.adapter = new UserGridAdapter(this.task.parent.owner.owner.hostActivity, this.task.parent.owner.owner.shareSession, this.task.parent.owner.owner.handler3, 0);
				this.task.parent.owner.owner.listView.setRefreshAdapter(this.task.parent.owner.owner.adapter);
			}
			this.task.parent.owner.owner.adapter.setUsers(this.userList);
			this.task.parent.owner.owner.adapter.notifyDataSetChanged();
		}
		this.task.parent.owner.owner.searchIcon.setBackgroundResource(DrawableIds.search_icon);
		this.task.parent.owner.owner.searchIcon.clearAnimation();
		this.task.parent.owner.owner.loading = false;
		try
		{
			((InputMethodManager)((Activity)this.task.parent.owner.owner.hostActivity).getSystemService("input_method")).hideSoftInputFromWindow(((Activity)this.task.parent.owner.owner.hostActivity).getCurrentFocus().getWindowToken(), 2);
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
