/*
 * On a worker thread, checks whether the current user already recommended the detail status. It
 * then posts RecommendedStateRunnable or RecommendStateRunnable to the adapter's handler so the
 * views change on the UI thread.
 */
package phone.com.mediapad.adapter;

import com.belvilio.mmutils.AppConfig;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.WeiboRecommendDao;

final class RecommendCheckRunnable implements Runnable
{
	RecommendCheckRunnable(WeiboDetailAdapter parent)
	{
		adapter = parent;
	}

	@Override
	public final void run()
	{
		// Defaults to not recommended when no user is available, so the clickable recommend state
		// is shown.
		boolean recommended = false;
		if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null)
		{
			synchronized (AppConfig.lock)
			{
				WeiboRecommendDao dao = new WeiboRecommendDao(AppContext.context);
				recommended = dao.isRecommended(adapter.status.id, MainActivity.instance.getShareManager().getUserId());
				dao.closeDb();
			}
		}

		if (recommended)
		{
			adapter.handler.post(new RecommendedStateRunnable(this));
		}
		else
		{
			adapter.handler.post(new RecommendStateRunnable(this));
		}
	}

	final WeiboDetailAdapter adapter;
}
