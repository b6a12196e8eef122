/*
 * Makes the owner adapter's "my" new-message tip visible; MyNewStatusListener posts it through the
 * owner's Handler.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class MyNewMsgRunnable implements Runnable {
    final MyNewStatusListener listener;
    MyNewMsgRunnable(MyNewStatusListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.owner.myNewMsgTip.setVisibility(View.VISIBLE);
    }
}
