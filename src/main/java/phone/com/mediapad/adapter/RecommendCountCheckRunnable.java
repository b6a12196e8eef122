/*
 * Runs on a thread started by RecommendCountListener. It rechecks whether the user has recommended
 * the status and, if so, posts RecommendedResetRunnable to show the recommended state with the new
 * count.
 */
package phone.com.mediapad.adapter;

import com.belvilio.mmutils.AppConfig;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.WeiboRecommendDao;

final class RecommendCountCheckRunnable implements Runnable
{
	RecommendCountCheckRunnable(RecommendCountListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		boolean recommended = false;
		if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null)
		{
			synchronized (AppConfig.lock)
			{
				WeiboRecommendDao dao = new WeiboRecommendDao(AppContext.context);
				recommended = dao.isRecommended(parent.adapter.status.id, MainActivity.instance.getShareManager().getUserId());
				dao.closeDb();
			}
		}

		// When not recommended, nothing is posted and the views keep their current state.
		if (recommended)
		{
			parent.adapter.handler.post(new RecommendedResetRunnable(this));
		}
	}

	final RecommendCountListener parent;
}
