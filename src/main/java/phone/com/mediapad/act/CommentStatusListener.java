/*
 * Parses the status request result and stores it on the activity, then starts
 * CommentStatusSaveTask on a new thread to refresh and persist it. A response that does not parse
 * is ignored, and so is any error.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.Status;

final class CommentStatusListener implements RequestListener {
    final CommentAndRepostAct activity;

    CommentStatusListener(CommentAndRepostAct cmt) {
        activity = cmt;
    }

    @Override
    public final void onComplete(String response) {
        Status status = Status.parse(response);
        if (status != null) {
            // This is set before the thread starts because the save task reads activity.status.
            activity.status = status;
            new Thread(new CommentStatusSaveTask(this)).start();
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
    }
}
