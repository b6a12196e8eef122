/*
 * Post callback for a retried Douban share. It posts the success or failure task to the activity's
 * handler, so all UI work runs on the thread that handler serves.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.douban.PostCallback;

final class DoubanRetryShareListener
        implements PostCallback {

    final ShareActivity activity;

    DoubanRetryShareListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onSuccess() {
        activity.handler.post(new DoubanRetryShareSuccessTask(this));
    }

    @Override
    public final void onError() {
        activity.handler.post(new DoubanRetryShareFailureTask(this));
    }
}
