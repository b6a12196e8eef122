/*
 * Opens the full-screen picture viewer on the adapter's picture list, starting at this listener's
 * picture.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;
import phone.com.mediapad.act.WeiboTouchAct;

final class PicClickListener implements View.OnClickListener {
    PicClickListener(WeiboDetailAdapter paramWeiboDetailAdapter, int paramInt) {
        this.parent = paramWeiboDetailAdapter;
        this.index = paramInt;
    }

    private final int index;
    final WeiboDetailAdapter parent;

    @Override
    public final void onClick(View paramView) {
        // Clicks do nothing while the adapter's loaded flag is true.
        if (!this.parent.loaded) {
            Intent localIntent = new Intent(this.parent.context, WeiboTouchAct.class);
            localIntent.putExtra("list", this.parent.picList);
            // The index is one-based, so index 1 opens page 0. This static field must be set
            // before the activity starts.
            WeiboTouchAct.pageIndex = this.index - 1;
            this.parent.context.startActivity(localIntent);
            ((Activity) this.parent.context).overridePendingTransition(AnimRes.alpha_on, AnimRes.stand);
        }
    }
}
