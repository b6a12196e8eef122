/*
 * Asks the list adapter to refresh a range of rows that starts one row before the first visible
 * one.
 */
package phone.com.mediapad.adapter;

/**
 * <p>
 * 更新可见范围内的条目.
 * </p>
 */
final class ReadStatusVisibleRefreshRunnable implements Runnable
{
	final RefreshReadStatusTask task;

	ReadStatusVisibleRefreshRunnable(RefreshReadStatusTask task)
	{
		this.task = task;
	}

	public final void run()
	{
		// With rows 5 to 9 visible, this passes a start of 4 and a count of 9 - 5 + 2 = 6.
		task.adapter.refreshVisibleRange(task.adapter.listView.getFirstVisiblePosition() - 1,
				task.adapter.listView.getLastVisiblePosition() - task.adapter.listView.getFirstVisiblePosition() + 2);
	}
}
