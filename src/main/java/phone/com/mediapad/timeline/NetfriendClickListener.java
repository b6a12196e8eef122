/*
 * Handles taps on the settings screen's recommendation entry by loading rights for the logged-in
 * user's uid, then handing the result to NetfriendResultListener.
 */
package phone.com.mediapad.timeline;

import android.content.Context;
import android.view.View;

import phone.com.mediapad.weibo.RightsLoader;

final class NetfriendClickListener
	implements View.OnClickListener
{
	final SettingFragment fragment;

	NetfriendClickListener(SettingFragment paramFragment)
	{
		this.fragment = paramFragment;
	}

	@Override
	public final void onClick(View v)
	{
		Context context = this.fragment.context;
		// The uid comes from the fragment's accessToken, which refreshUserInfo sets from the
		// stored token.
		RightsLoader.loadRights(this.fragment.accessToken.getUid(), new NetfriendResultListener(this));
	}
}
