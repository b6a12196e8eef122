/*
 * Sets the owner's myTipState to 2, so later header binds keep the tip visible, and posts
 * MyNewMsgRunnable to show it now.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.helper.NewStatusListener;

final class MyNewStatusListener implements NewStatusListener {
    final WeiboGroupAdapter owner;
    MyNewStatusListener(WeiboGroupAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onNewStatus() {
        owner.myTipState = 2;
        owner.handler.post(new MyNewMsgRunnable(this));
    };
}
