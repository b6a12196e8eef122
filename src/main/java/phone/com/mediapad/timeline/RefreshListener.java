/*
 * Starts a new RefreshTask for the fragment on each pull-to-refresh, passing no arguments.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.view.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
    final WeiboListFragment page;

    RefreshListener(WeiboListFragment page) {
        this.page = page;
    }

    @Override
    public final void onRefresh() {
        new RefreshTask(this.page).execute(new Void[0]);
    }
}
