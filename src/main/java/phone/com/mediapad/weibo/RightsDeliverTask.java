/*
 * Runnable that passes a parsed id list to a RightsListener on whatever thread runs it;
 * RightsFetchTask builds it for runOnUiThread.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

final class RightsDeliverTask implements Runnable
{
	final RightsFetchTask fetchTask;
	private final RightsListener callback;
	private final ArrayList<String> rights;
	
	RightsDeliverTask(final RightsFetchTask fetchTask, final RightsListener callback, final ArrayList<String> rights)
	{
		this.fetchTask = fetchTask;
		this.callback = callback;
		this.rights = rights;
	}
	
	@Override
	public final void run()
	{
		// rights is null when parsing failed or the array was empty.
		callback.onRights(rights);
	}
}
