/*
 * Starts parsing each successful user-info reply on a new thread in the fragment's thread group.
 * Errors are ignored, so the cached profile values stay on screen.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class UserInfoListener
	implements RequestListener
{
	final SettingFragment fragment;

	UserInfoListener(SettingFragment paramFragment)
	{
		this.fragment = paramFragment;
	}

	@Override
	public final void onComplete(String result)
	{
		// Parsing runs off the callback thread; the result reaches the views through
		// UserInfoParseTask and the fragment's handler.
		new Thread(this.fragment.threadGroup, new UserInfoParseTask(this, result)).start();
	}

	@Override
	public final void onWeiboException(WeiboException e)
	{
	}
}
