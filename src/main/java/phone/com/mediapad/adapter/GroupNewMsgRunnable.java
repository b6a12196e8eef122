/*
 * Finds the tip view tagged with the group's idStr in the owner's ListView and shows it. If no
 * attached view has that tag, nothing changes here.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class GroupNewMsgRunnable implements Runnable {

    final GroupNewStatusListener listener;
    private final String idStr;

    GroupNewMsgRunnable(GroupNewStatusListener listener, String idStr) {
        this.listener = listener;
        this.idStr = idStr;
    }

    @Override
    public void run() {
        final View tip = listener.owner.listView.findViewWithTag(idStr);
        if(tip != null) {
            tip.setVisibility(View.VISIBLE);
        }
    }
}
