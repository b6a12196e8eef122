/*
 * Posted when paging finds no network: it hides the timeline adapter's footer and shows a
 * CustomToast on the fragment's activity.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.view.CustomToast;

final class ShowNetworkErrorTask implements Runnable {
    final PullRefreshTask outer;

    ShowNetworkErrorTask(PullRefreshTask page) {
        this.outer = page;
    }

    @Override
    public final void run() {
        // The timeline adapter must already exist when this runs.
        this.outer.page.adapter.setFooterVisible(false);
        new CustomToast(this.outer.page.getActivity(), 2).show();
    }
}
