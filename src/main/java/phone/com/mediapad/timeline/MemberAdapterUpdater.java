/*
 * Shows the ordered member list that MemberParser prepared; it is posted to the fragment's handler
 * so the adapter and views are touched on the handler's thread.
 */
package phone.com.mediapad.timeline;

import android.view.View;
import phone.com.mediapad.adapter.UserGridAdapter;

final class MemberAdapterUpdater implements Runnable {
    final MemberParser outer;

    MemberAdapterUpdater(MemberParser page) {
        this.outer = page;
    }

    @Override
    public final void run() {
        // The user grid adapter is created and attached only once; later runs just replace its
        // users, so the list view keeps the same adapter.
        if (this.outer.outer.outer.page.mainAdapter == null) {
            this.outer.outer.outer.page.mainAdapter = new UserGridAdapter(this.outer.outer.outer.page.hostActivity, this.outer.outer.outer.page.shareSession, this.outer.outer.outer.page.handler, 1);
            this.outer.outer.outer.page.userListView.setAdapter(this.outer.outer.outer.page.mainAdapter);
        }
        this.outer.outer.outer.page.mainAdapter.setUsers(this.outer.outer.outer.page.pendingStatuses);
        this.outer.outer.outer.page.mainAdapter.notifyDataSetChanged();
        this.outer.outer.outer.page.userLoading.setVisibility(View.GONE);
    }
}
