/*
 * Weibo request listener for a CommentAndRepostAct. A completed response string goes to a
 * MessageRunnable on a newly started thread, not the caller's thread; a Weibo exception only has
 * its message logged.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.Logger;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class CommentRequestListener implements RequestListener {
    final CommentAndRepostAct activity;

    CommentRequestListener(CommentAndRepostAct act) {
        activity = act;
    }

    @Override
    public final void onComplete(String s) {
        (new Thread(new MessageRunnable(this, s))).start();
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        Logger.logError(e.getMessage());
    }
}
