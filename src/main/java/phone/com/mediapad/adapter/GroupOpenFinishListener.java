/*
 * Opens WeiboListAct for one group of a WeiboGroupAdapter, passing list_type "group" with title
 * and userName extras. It first resets that group's hasNewMsg to 0, so a later bind of the row
 * hides the tip and fetches again. It then plays the down_plus/stand transition and finishes the
 * current activity, which requires owner.context to be an Activity.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sina.weibo.sdk.openapi.models.Group;

import app.resource.AnimRes;
import phone.com.mediapad.act.WeiboListAct;

final class GroupOpenFinishListener implements android.view.View.OnClickListener {

    private final int position;
    private final String title;
    /**
     * WeiboGroupAdapter passes the group's idStr here, so the "userName" extra carries that id.
     */
    private final String userName;
    final WeiboGroupAdapter owner;

    GroupOpenFinishListener(WeiboGroupAdapter owner, int position, String title, String userName) {
        this.owner = owner;
        this.position = position;
        this.title = title;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        // position includes the header row, hence the -1.
        Group group = (Group) owner.groups.get(position - 1);
        group.hasNewMsg = 0;

        Intent intent = new Intent(owner.context, WeiboListAct.class);
        intent.putExtra("list_type", "group");
        intent.putExtra("title", title);
        intent.putExtra("userName", userName);
        owner.context.startActivity(intent);
        ((Activity)owner.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
        ((Activity)owner.context).finish();
    }
}
