/*
 * Parses the group-request JSON on the worker thread started by GroupRequestListener. It posts a
 * GroupListUpdater to the dialog's handler only when the parse yields a non-null list, so empty or
 * unparsable replies leave the spinner showing.
 */
package phone.com.mediapad.dialog;

import android.text.TextUtils;

import com.sina.weibo.sdk.openapi.models.GroupList;

final class GroupParseTask implements Runnable {
    final GroupRequestListener listener;
    private final String json;

    GroupParseTask(GroupRequestListener listener, String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(json)) {
            GroupList groupList = GroupList.parse(json);
            if ((groupList != null) && (groupList.groupList != null)) {
                listener.dialog.handler.post(new GroupListUpdater(this, groupList));
            }
        }
    }
}
