/*
 * Runs on the adapter's handler after ResponseParseRunnable drops the divider for an empty or
 * zero-total response, and redraws the list.
 */
package phone.com.mediapad.adapter;

final class EmptyResponseDividerRefreshRunnable implements Runnable
{
	EmptyResponseDividerRefreshRunnable(ResponseParseRunnable parent)
	{
		this.parser = parent;
	}

	@Override
	public final void run()
	{
		parser.listener.adapter.notifyDataSetChanged();
		// Passes the first visible position minus one and (last − first + 2); with rows 5 to 9
		// visible, that is 4 and 6.
		parser.listener.adapter.refreshVisibleRange(parser.listener.adapter.listView.getFirstVisiblePosition() - 1, parser.listener.adapter.listView.getLastVisiblePosition() - parser.listener.adapter.listView.getFirstVisiblePosition() + 2);
	}

	final ResponseParseRunnable parser;
}
