/*
 * Sets the owner's friend-group tip state to 2, so later binds keep the tip shown, and posts a
 * runnable that shows it now.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.helper.NewStatusListener;

final class FriendGroupNewStatusListener implements NewStatusListener {
    final WeiboGroupAdapter owner;
    FriendGroupNewStatusListener(WeiboGroupAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onNewStatus() {
        owner.friendGroupTipState = 2;
        owner.handler.post(new FriendGroupNewMsgRunnable(this));
    };
}
