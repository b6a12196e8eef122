/*
 * Handles new statuses for one group row: sets that Group's hasNewMsg to 2, then posts a
 * GroupNewMsgRunnable that shows the tip tagged with idStr.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.Group;

import phone.com.mediapad.helper.NewStatusListener;

final class GroupNewStatusListener implements NewStatusListener {

    private final int position;
    final WeiboGroupAdapter owner;
    private final String idStr;

    GroupNewStatusListener(WeiboGroupAdapter owner, int position, String idStr) {
        this.owner = owner;
        this.position = position;
        this.idStr = idStr;
    }

    @Override
    public void onNewStatus() {
        // Positions count the adapter's header row, so the group is at position - 1; for example,
        // position 3 reads groups index 2.
        Group group = (Group) owner.groups.get(position - 1);
        group.hasNewMsg = 2;
        owner.handler.post(new GroupNewMsgRunnable(this, idStr));
    }
}
