/*
 * Posted after ResponseParseRunnable removes the divider from a positive-total response with
 * nothing to merge. It refreshes the adapter and redraws the visible rows plus one above.
 */
package phone.com.mediapad.adapter;

final class RemoveDividerRefreshRunnable implements Runnable
{
	RemoveDividerRefreshRunnable(ResponseParseRunnable parent)
	{
		this.parser = parent;
	}

	@Override
	public final void run()
	{
		// The data change is announced first so the list works from the shortened data before the
		// range refresh.
		parser.listener.adapter.notifyDataSetChanged();
		parser.listener.adapter.refreshVisibleRange(parser.listener.adapter.listView.getFirstVisiblePosition() - 1, parser.listener.adapter.listView.getLastVisiblePosition() - parser.listener.adapter.listView.getFirstVisiblePosition() + 2);
	}

	final ResponseParseRunnable parser;
}
