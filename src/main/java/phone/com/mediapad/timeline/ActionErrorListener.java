/*
 * Handles the outcome of a timeline request. On success it stops the refresh indicator and hands
 * the raw response to a TimelineResponseTask on a new thread in the fragment's thread group. On
 * failure it stops the indicator, hides the loading view, loads cached statuses and posts an error
 * dialog to the fragment's handler.
 */
package phone.com.mediapad.timeline;

import android.view.View;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;

final class ActionErrorListener implements RequestListener {
    final WeiboListFragment page;

    ActionErrorListener(WeiboListFragment page) {
        this.page = page;
    }

    @Override
    public final void onComplete(String response) {
        this.page.listView.finishRefreshing();
        new Thread(this.page.threadGroup, new TimelineResponseTask(this, response)).start();
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        this.page.listView.finishRefreshing();
        // ErrorInfo is parsed from the exception message and passed to ErrorDialogTask, which runs
        // after the cached statuses have been loaded.
        ErrorInfo info = ErrorInfo.parse(e.getMessage());
        this.page.loadingView.setVisibility(View.GONE);
        this.page.loadCachedStatuses();
        this.page.handler.post(new ErrorDialogTask(this, info));
    }
}
