/*
 * For one InfoDialogGroupAdapter row, sets the Group at position - 1 to hasNewMsg 2. It then posts
 * a GroupTipRunnable with the row's tag, so the tip is shown through the owner's handler.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.Group;

import phone.com.mediapad.helper.NewStatusListener;

final class GroupTipListener implements NewStatusListener {

    final InfoDialogGroupAdapter owner;
    private final int position;
    private final String tag;

    GroupTipListener(InfoDialogGroupAdapter owner, int position, String tag) {
        this.owner = owner;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onNewStatus() {
        Group group = (Group) owner.groups.get(position - 1);
        group.hasNewMsg = 2;
        owner.handler.post(new GroupTipRunnable(this, tag));
    }
}
