/*
 * Makes the owner adapter's friend-group new-message tip visible; FriendGroupNewStatusListener
 * posts it to the owner's Handler.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class FriendGroupNewMsgRunnable implements Runnable {
    final FriendGroupNewStatusListener listener;
    FriendGroupNewMsgRunnable(FriendGroupNewStatusListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.owner.friendGroupNewMsgTip.setVisibility(View.VISIBLE);
    }
}
