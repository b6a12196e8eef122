/*
 * Parses the stored string into a user list on whatever thread runs this task, then posts a
 * SearchResultUpdater to handler3 so the views change on that handler's thread.
 */
package phone.com.mediapad.timeline;

import java.util.ArrayList;

import phone.com.mediapad.helper.UserListParser;

final class SearchTask
	implements Runnable
{
	final SearchRequestListener parent;
	private final String query;

	SearchTask(SearchRequestListener paramParent, String paramString)
	{
		this.parent = paramParent;
		this.query = paramString;
	}

	@Override
	public final void run()
	{
		ArrayList localArrayList = UserListParser.parseUserList(this.query);
		// The result is posted even when it is null, so the updater still resets the loading
		// state.
		this.parent.owner.owner.handler3.post(new SearchResultUpdater(this, localArrayList));
	}
}
