/*
 * Parses a user-info reply into a User and, if parsing succeeds, posts a UserInfoUpdater to the
 * fragment's handler.
 */
package phone.com.mediapad.timeline;

import android.text.TextUtils;

import com.sina.weibo.sdk.openapi.models.User;

final class UserInfoParseTask
	implements Runnable
{
	final UserInfoListener listener;
	private final String response;

	UserInfoParseTask(UserInfoListener paramListener, String paramString)
	{
		this.listener = paramListener;
		this.response = paramString;
	}

	@Override
	public final void run()
	{
		// A null or empty reply is skipped, and nothing is posted.
		if (!TextUtils.isEmpty(this.response))
		{
			User localUser = User.parse(this.response);
			// A null parse result posts nothing, so the views keep their cached values.
			if (localUser != null)
				this.listener.fragment.handler.post(new UserInfoUpdater(this, localUser));
		}
	}
}
