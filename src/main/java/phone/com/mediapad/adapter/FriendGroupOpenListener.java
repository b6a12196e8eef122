/*
 * Handles a tap on the header's friend-group label. It resets the tip state, opens WeiboListAct
 * with list_type "friendgroup" and the down_plus/stand transition, and finishes the current
 * activity, so owner.context must be an Activity.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;
import phone.com.mediapad.act.WeiboListAct;

final class FriendGroupOpenListener implements View.OnClickListener {
    final WeiboGroupAdapter owner;
    FriendGroupOpenListener(WeiboGroupAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Back at 0, a later bind of the header hides the tip and starts the timeline fetch again.
        owner.friendGroupTipState = 0;

        Intent intent = new Intent(owner.context, WeiboListAct.class);
        intent.putExtra("list_type", "friendgroup");
        owner.context.startActivity(intent);
        ((Activity)owner.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
        ((Activity)owner.context).finish();
    }
}
