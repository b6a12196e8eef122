package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.openapi.models.User;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.weibo.SocialPrefs;

/**
 * Applies a fetched user to the views and persists each value. The next refreshUserInfo can then
 * show them before the network replies.
 */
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
		// The token is checked again because the user may have logged out while the request was
		// running. In that case the result is dropped.
		if ((MainActivity.instance != null) && (MainActivity.instance.getShareManager() != null) && (MainActivity.instance.getShareManager().isTokenValid()))
		{
            this.task.listener.fragment.loadAvatar(this.task.listener.fragment.userPic,this.user.avatar_large);
			SocialPrefs.saveUserAvatar(this.user.avatar_large);
			// String.valueOf on a null name yields "null", and that text is shown and saved.
			this.task.listener.fragment.userNameText.setText(new StringBuilder(String.valueOf(this.user.name)).toString());
			SocialPrefs.saveUserName(new StringBuilder(String.valueOf(this.user.name)).toString());
			MainActivity.instance.getShareManager().saveUsername(new StringBuilder(String.valueOf(this.user.name)).toString());
			this.task.listener.fragment.followCountText.setText(new StringBuilder(String.valueOf(this.user.friends_count)).toString());
			SocialPrefs.saveFollowCount(new StringBuilder(String.valueOf(this.user.friends_count)).toString());
			this.task.listener.fragment.fansCountText.setText(new StringBuilder(String.valueOf(this.user.followers_count)).toString());
			SocialPrefs.saveFansCount(new StringBuilder(String.valueOf(this.user.followers_count)).toString());
			this.task.listener.fragment.weiboCountText.setText(new StringBuilder(String.valueOf(this.user.statuses_count)).toString());
			SocialPrefs.saveWeiboCount(new StringBuilder(String.valueOf(this.user.statuses_count)).toString());
			this.task.listener.fragment.saveCountText.setText(new StringBuilder(String.valueOf(this.user.favourites_count)).toString());
			SocialPrefs.saveFavoritesTotal(this.user.favourites_count);
		}
	}
}
