/*
 * Scroll-to-end loader for FansFollowsActivity. When the list asks for more, it checks
 * connectivity and posts either RetryRunnable, which calls loadUsers, or NetworkErrorRunnable,
 * which shows a toast.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.scroll.LoadMoreScrollListener;

import com.belvilio.mmutils.NetworkUtils;

final class NetworkRefreshListener extends LoadMoreScrollListener
{
    final FansFollowsActivity activity;

    NetworkRefreshListener(FansFollowsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void loadMore()
    {
	    boolean connected = NetworkUtils.isNetworkAvailable(AppContext.context);

	    if (connected)
	    {
	        // Posted instead of called directly, so loadUsers runs on the handler's thread.
	        activity.handler.post(new RetryRunnable(this));
	    }
	    else
	    {
	    	activity.handler.post(new NetworkErrorRunnable(this));
	    }
    }
}
