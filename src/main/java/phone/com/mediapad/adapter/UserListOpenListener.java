/*
 * Handles a tap on the header's "my" label. It resets myTipState and opens WeiboListAct with
 * list_type "user", putting the name from WeiboHelper.getUsername() in both the title and userName
 * extras. It then plays the transition and finishes the current activity, so owner.context must be
 * an Activity.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvilio.mmutils.share.WeiboHelper;

import app.resource.AnimRes;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboListAct;

final class UserListOpenListener implements View.OnClickListener {
    final WeiboGroupAdapter owner;
    UserListOpenListener(WeiboGroupAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Back at 0, a later bind of the header hides the tip and fetches mentions again.
        owner.myTipState = 0;

        Intent intent = new Intent(owner.context, WeiboListAct.class);
        intent.putExtra("list_type", "user");
        MainActivity.instance.getShareManager();
        intent.putExtra("title", WeiboHelper.getUsername());
        MainActivity.instance.getShareManager();
        intent.putExtra("userName", WeiboHelper.getUsername());
        owner.context.startActivity(intent);
        ((Activity)owner.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
        ((Activity)owner.context).finish();
    }
}
