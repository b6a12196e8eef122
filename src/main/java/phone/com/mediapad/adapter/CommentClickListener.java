/*
 * Logs a click event, then opens CommentAndRepostAct for the adapter's status in mode 1 with a
 * slide-in transition.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.analytics.agent.Analytics;

import app.resource.AnimRes;
import phone.com.mediapad.act.CommentAndRepostAct;

final class CommentClickListener implements View.OnClickListener {
    CommentClickListener(WeiboDetailAdapter paramWeiboDetailAdapter) {
        this.parent = paramWeiboDetailAdapter;
    }

    final WeiboDetailAdapter parent;

    @Override
    public final void onClick(View paramView) {
        Analytics.onEvent(this.parent.context, "Click_show_discuss_list");
        Intent localIntent = new Intent(this.parent.context, CommentAndRepostAct.class);
        // RepostClickListener opens the same screen with mode 2.
        localIntent.putExtra("CommentAndRepostAct_Type", 1);
        localIntent.putExtra("CommentAndRepostAct_Bean", this.parent.status);
        // The adapter's context must be an Activity, because the transition call that follows
        // casts it.
        this.parent.context.startActivity(localIntent);
        ((Activity) this.parent.context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
    }
}
