/*
 * Opens WeiboListAct for one group of an InfoDialogGroupAdapter, passing list_type "group" with
 * title and userName extras, after resetting that group's hasNewMsg to 0. Instead of finishing the
 * activity, it cancels the owner's dialog when one is set. owner.context must still be an Activity
 * for the transition call.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sina.weibo.sdk.openapi.models.Group;

import app.resource.AnimRes;
import phone.com.mediapad.act.WeiboListAct;

final class GroupOpenListener implements View.OnClickListener {

    private final String userName;
    private final String title;
    private final int position;
    final InfoDialogGroupAdapter owner;

    GroupOpenListener(InfoDialogGroupAdapter owner, int position, String title, String userName) {
        this.owner = owner;
        this.position = position;
        this.title = title;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        // The -1 offset means position counts one row ahead of the groups.
        Group group = (Group) owner.groups.get(position - 1);
        group.hasNewMsg = 0;
        Intent intent = new Intent(owner.context, WeiboListAct.class);
        intent.putExtra("list_type", "group");
        intent.putExtra("title", title);
        intent.putExtra("userName", userName);
        owner.context.startActivity(intent);
        ((Activity)owner.context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
        // With no dialog set, only the new activity is started.
        if(owner.dialog != null)
            owner.dialog.cancel();
    }
}
