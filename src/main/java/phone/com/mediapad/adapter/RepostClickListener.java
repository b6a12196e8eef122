/*
 * Opens CommentAndRepostAct for the adapter's status in mode 2 with a slide-in transition.
 * CommentClickListener opens the same screen with mode 1.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;
import phone.com.mediapad.act.CommentAndRepostAct;

final class RepostClickListener implements View.OnClickListener {
    RepostClickListener(WeiboDetailAdapter paramWeiboDetailAdapter) {
        this.parent = paramWeiboDetailAdapter;
    }

    final WeiboDetailAdapter parent;

    @Override
    public final void onClick(View paramView) {
        Intent localIntent = new Intent(this.parent.context, CommentAndRepostAct.class);
        localIntent.putExtra("CommentAndRepostAct_Type", 2);
        localIntent.putExtra("CommentAndRepostAct_Bean", this.parent.status);
        // The context must be an Activity, because the transition call that follows casts it.
        this.parent.context.startActivity(localIntent);
        ((Activity) this.parent.context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
    }
}
