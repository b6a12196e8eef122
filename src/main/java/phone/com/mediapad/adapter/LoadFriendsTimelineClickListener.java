/*
 * Click handler for loading more friends' statuses. When no request is running and the network is
 * up, it marks the adapter as requesting and shows the progress bar. It then calls friendsTimeline
 * with the adapter's range and page size, and the response goes to the adapter's statusListener.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.view.CustomToast;

/**
 * 加载更多好友微博的点击事件
 */
final class LoadFriendsTimelineClickListener implements View.OnClickListener
{
	final WeiboListAdapter adapter;

	LoadFriendsTimelineClickListener(WeiboListAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * 处理加载更多事件。读取更多好友的数据.
	 */
	public final void onClick(View v)
	{

		// The adapter's requesting flag keeps repeated taps from starting a second request while
		// one is in flight.
		if (adapter.requesting == false)
		{

			if (NetworkUtils.isNetworkAvailable(adapter.context))
			{
				adapter.requesting = true;
				adapter.reverseProgressBar.setVisibility(View.VISIBLE);
				adapter.refreshCountText.setVisibility(View.GONE);
				if (MainActivity.instance == null)
				{
					return;
				}
				WeiboHelper localShareManager = MainActivity.instance.getShareManager();
				if (localShareManager == null)
				{
					return;
				}
				if (adapter.statusesApi == null)
				{
					// The StatusesAPI is built on first use and cached on the adapter, so later
					// taps reuse it with the same access token.
					adapter.statusesApi = new StatusesAPI(localShareManager.getContext(), localShareManager.getAppKey(), adapter.accessToken);
				}
				if (adapter.statusesApi != null)
				{
					adapter.statusesApi.friendsTimeline(adapter.readRangeStart, adapter.readRangeEnd, adapter.pageSize, 1, false, 0, false, adapter.statusListener);
				}
			}
			else
			{
				// Without a network only a toast is shown, and requesting stays false, so a later
				// tap can try again.
				new CustomToast(adapter.context, 2).show();
			}
		}
	}
}
