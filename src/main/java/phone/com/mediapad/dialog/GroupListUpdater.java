/*
 * Runs on the dialog's handler after parsing. It stores the parsed groups in ChooseGroupDialog,
 * builds a GroupListAdapter over them, sets it on the list view and hides the loading view,
 * reaching the dialog through task.listener.dialog.
 */
package phone.com.mediapad.dialog;

import android.view.View;
import com.sina.weibo.sdk.openapi.models.GroupList;

import phone.com.mediapad.adapter.GroupListAdapter;

final class GroupListUpdater implements Runnable {
    final GroupParseTask task;
    private final GroupList groupList;

    GroupListUpdater(GroupParseTask task, GroupList groupList) {
        this.task = task;
        this.groupList = groupList;
    }

    @Override
    public final void run(){
        task.listener.dialog.groups = groupList.groupList;
        task.listener.dialog.groupAdapter = new GroupListAdapter(task.listener.dialog.context, task.listener.dialog.groups, task.listener.dialog.handler, task.listener.dialog.listView);
        task.listener.dialog.listView.setAdapter(task.listener.dialog.groupAdapter);
        task.listener.dialog.loadingView.setVisibility(View.GONE);
    }
}
