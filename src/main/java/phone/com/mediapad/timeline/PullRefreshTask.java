/*
 * Drives paging when the list nears its end. With a network connection it loads the next page;
 * without one it posts ShowNetworkErrorTask to the fragment's handler, which hides the footer and
 * shows a toast.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.scroll.LoadMoreScrollListener;

import com.belvilio.mmutils.NetworkUtils;

final class PullRefreshTask extends LoadMoreScrollListener {
    final WeiboListFragment page;

    PullRefreshTask(WeiboListFragment page) {
        this.page = page;
    }

    @Override
    public final void loadMore() {
        if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
            this.page.loadPage();
        } else {
            this.page.handler.post(new ShowNetworkErrorTask(this));
        }
    }
}
