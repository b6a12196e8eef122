/*
 * Runnable that tells the list adapter held by the given refresh task that its data set has
 * changed.
 */
package phone.com.mediapad.adapter;

/**
 * 微博列表适配器，通知适配器改变.
 */
final class NotifyAdapterRunnable implements Runnable
{
	final RefreshReadStatusTask task;

	NotifyAdapterRunnable(RefreshReadStatusTask task)
	{
		this.task = task;
	}

	public final void run()
	{
		task.adapter.notifyDataSetChanged();
	}
}
