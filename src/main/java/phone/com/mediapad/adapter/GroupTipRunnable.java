/*
 * Finds the view carrying the given tag in the owner's ListView and makes it visible; when no
 * attached view has that tag, nothing changes.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class GroupTipRunnable implements Runnable {

    final GroupTipListener listener;
    private final String tag;

    GroupTipRunnable(GroupTipListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void run() {
        View tip = listener.owner.listView.findViewWithTag(tag);
        if (tip != null)
            tip.setVisibility(View.VISIBLE);
    }
}
