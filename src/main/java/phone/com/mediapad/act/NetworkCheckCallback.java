/*
 * Load-more scroll listener. When the network is available it asks the activity to load data;
 * otherwise it posts a ShowDialogRunnable to the activity's handler.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.NetworkUtils;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.scroll.LoadMoreScrollListener;

final class NetworkCheckCallback extends LoadMoreScrollListener {
    final CommentAndRepostAct activity;

    NetworkCheckCallback(CommentAndRepostAct act) {
        super();
        activity = act;
    }

    @Override
    public final void loadMore() {
        if (NetworkUtils.isNetworkAvailable(AppContext.context))
            activity.loadData();
        else
            activity.handler.post(new ShowDialogRunnable(this));
    }
}
