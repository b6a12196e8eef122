/*
 * Opens CommentAndRepostAct for the retweeted status of the detail item. It logs an analytics
 * event first and adds the share info only when it is present.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;
import com.stats.agent.Analytics;
import phone.com.mediapad.act.CommentAndRepostAct;
import phone.com.mediapad.model.DetailExtraData;

final class RepostListClickListener implements View.OnClickListener
{
	RepostListClickListener(WeiboDetailAdapter parent)
	{
		adapter = parent;
	}

	@Override
	public final void onClick(View p)
	{
		Analytics.onEvent(adapter.context, "Click_show_repost_list");
		Intent intent = new Intent(adapter.context, CommentAndRepostAct.class);
		// The bean is the retweeted status, not the outer one, so a status without a retweet
		// passes null.
		intent.putExtra("CommentAndRepostAct_Type", 2);
		intent.putExtra("CommentAndRepostAct_Bean", adapter.status.retweeted_status);
		if (adapter.shareInfo != null)
		{
			intent.putExtra(DetailExtraData.class.getName(), adapter.shareInfo);
		}
		intent.putExtra("CommentAndRepostAct_ClickTitleGotoDetail", true);
		// adapter.context must be an Activity; the transition is overridden right after this call
		// so the new screen slides in from the right.
		adapter.context.startActivity(intent);

		((Activity)adapter.context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
	}

	final WeiboDetailAdapter adapter;
}
