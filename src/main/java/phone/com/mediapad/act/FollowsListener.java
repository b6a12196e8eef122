/*
 * Receives the fans/follows list response. On success it ends the pull-refresh animation and
 * parses the response on a new thread through UserListParser. On failure it hides the loading view
 * and ends refreshing.
 */
package phone.com.mediapad.act;

import android.view.View;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class FollowsListener implements RequestListener
{
    final FansFollowsActivity activity;

    FollowsListener(FansFollowsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String response)
    {
        activity.listView.finishRefreshing();
        new Thread(new UserListParser(this, response)).start();
    }

    @Override
    public final void onWeiboException(WeiboException e)
    {
    	activity.loadingView.setVisibility(View.GONE);
    	activity.listView.finishRefreshing();
    	// Cleared so that another load can start. On success, UserListParser clears it instead.
    	activity.requesting = false;
    }
}
