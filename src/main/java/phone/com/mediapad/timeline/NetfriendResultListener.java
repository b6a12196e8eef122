/*
 * Opens the recommendation list once rights have loaded, passing whether rights were returned as
 * an admin flag, and plays the slide-in transition.
 */
package phone.com.mediapad.timeline;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import app.resource.AnimRes;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.weibo.RightsListener;

final class NetfriendResultListener
	implements RightsListener
{
	final NetfriendClickListener clickListener;

	NetfriendResultListener(NetfriendClickListener paramClickListener)
	{
		this.clickListener = paramClickListener;
	}

	@Override
	public final void onRights(ArrayList rights)
	{
		Intent localIntent = new Intent(clickListener.fragment.context, WeiboListAct.class);
		localIntent.putExtra("list_type", "netfriendrecommend");
		localIntent.putExtra("title", "网友推荐");
		// Any non-null list counts as admin, even an empty one; for example, an empty list still
		// sets isAdmin to true, and only null sets it to false.
		if (rights == null)
			localIntent.putExtra("isAdmin", false);
		else
			localIntent.putExtra("isAdmin", true);
		// The context is cast to Activity for the transition, so this relies on the fragment's
		// context being its hosting activity, as set in onCreateView.
		clickListener.fragment.context.startActivity(localIntent);
		((Activity)clickListener.fragment.context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
	}
}
