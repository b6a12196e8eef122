/*
 * Post callback for a Douban share. It turns each outcome into a task posted to the activity's
 * handler, so dialog and toast changes run on that handler's thread.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.douban.PostCallback;

final class DoubanShareListener
        implements PostCallback {
    final ShareActivity activity;

    DoubanShareListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onSuccess() {
        activity.handler.post(new DoubanShareSuccessTask(this));
    }

    @Override
    public final void onError() {
        activity.handler.post(new DoubanShareFailureTask(this));
    }
}
