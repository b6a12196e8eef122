/*
 * Removes from the adapter every status the current user has already marked read. It then
 * schedules a data-set notification. If real statuses remain it also refreshes the visible rows;
 * otherwise it refreshes through the status controller.
 */
package phone.com.mediapad.adapter;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ReadStatusDao;

/**
 * <p>
 * 刷新前过滤已阅读微博任务.
 * </p>
 */
final class RefreshReadStatusTask implements Runnable
{
	final WeiboListAdapter adapter;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param adapter
	 *            微博列表适配器
	 */
	RefreshReadStatusTask(WeiboListAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * <p>
	 * 过滤已阅读的微博.
	 * </p>
	 */
	public final void run()
	{
		try
		{
			for (int i = 0; i < adapter.statuses.size(); i++)
			{
				Status status = (Status) adapter.statuses.get(i);
				boolean isRead = false;
				if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null)
				{
					synchronized (AppConfig.lock)
					{
						ReadStatusDao readDao = new ReadStatusDao(AppContext.context);
						MainActivity.instance.getShareManager();
						// Each status gets its own DAO, opened and closed under the shared
						// AppConfig lock. With no main activity or share manager, isRead stays
						// false and the status is kept.
						isRead = readDao.isRead(status.id, WeiboHelper.getUserId());
						readDao.closeDb();
					}
				}

				if (isRead)
				{
					adapter.removeStatus(i);
					// Steps back after a removal, because the next status has shifted into index
					// i; without this, the status after each removed one would be skipped.
					i--;
				}
			}

			// The notification is posted to the adapter's handler 100 ms later instead of being
			// made directly from this run.
			adapter.handler.postDelayed(new NotifyAdapterRunnable(this), 100);

			// 只剩一个分隔项时视为列表已空
			boolean removeFilteringItem = adapter.statuses != null && adapter.statuses.size() == 1
					&& ((Status) adapter.statuses.get(0)).isDivider;

			if (adapter.statuses != null && !adapter.statuses.isEmpty() && !removeFilteringItem)
			{
				adapter.handler.postDelayed(new ReadStatusVisibleRefreshRunnable(this), 500);
			}
			else
			{
				// An empty list, or one holding only a divider, falls through to the controller's
				// refresh unless the controller is null or reports itself empty.
				if (adapter.statusController != null && !adapter.statusController.isEmpty())
				{
					adapter.statusController.refresh();
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
