/*
 * Posted 300 ms after ScrollToInsertedRunnable, so the visible range read here reflects the new
 * scroll position.
 */
package phone.com.mediapad.adapter;

final class ScrollRefreshRunnable implements Runnable
{
	ScrollRefreshRunnable(ScrollToInsertedRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		// 刷新可见的条目及其上一条
		parent.parser.listener.adapter.refreshVisibleRange(parent.parser.listener.adapter.listView.getFirstVisiblePosition() - 1, parent.parser.listener.adapter.listView.getLastVisiblePosition() - parent.parser.listener.adapter.listView.getFirstVisiblePosition() + 2);
	}

	final ScrollToInsertedRunnable parent;
}
