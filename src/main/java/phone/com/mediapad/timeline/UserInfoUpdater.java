/*
 * Shows fresh profile data on the fragment's handler thread and saves each value, so the next
 * refresh can show the cached copy before the network reply arrives.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.openapi.models.User;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.weibo.SocialPrefs;

final class UserInfoUpdater
	implements Runnable
{
	final UserInfoParseTask task;
	private final User user;

	UserInfoUpdater(UserInfoParseTask paramTask, User paramUser)
	{
		this.task = paramTask;
		this.user = paramUser;
	}

	@Override
	public final void run()
	{
		// Validity is checked again because the user may have logged out after the request was
		// sent; in that case nothing changes.
		if ((MainActivity.instance != null) && (MainActivity.instance.getShareManager() != null) && (MainActivity.instance.getShareManager().isTokenValid()))
		{
            this.task.listener.fragment.loadAvatar(this.task.listener.fragment.userPic,this.user.avatar_large);
			SocialPrefs.saveUserAvatar(this.user.avatar_large);
			this.task.listener.fragment.userNameText.setText(String.valueOf(this.user.name));
			SocialPrefs.saveUserName(String.valueOf(this.user.name));
			// The name is also saved to the share manager, in addition to the SocialPrefs copy
			// above.
			MainActivity.instance.getShareManager().saveUsername(String.valueOf(this.user.name));
			this.task.listener.fragment.followCountText.setText(String.valueOf(this.user.friends_count));
			SocialPrefs.saveFollowCount(String.valueOf(this.user.friends_count));
			this.task.listener.fragment.fansCountText.setText(String.valueOf(this.user.followers_count));
			SocialPrefs.saveFansCount(String.valueOf(this.user.followers_count));
			this.task.listener.fragment.weiboCountText.setText(String.valueOf(this.user.statuses_count));
			SocialPrefs.saveWeiboCount(String.valueOf(this.user.statuses_count));
			this.task.listener.fragment.saveCountText.setText(String.valueOf(this.user.favourites_count));
			// The favourites total is saved as an int, while the other counts are saved as
			// strings.
			SocialPrefs.saveFavoritesTotal(this.user.favourites_count);
		}
	}
}
