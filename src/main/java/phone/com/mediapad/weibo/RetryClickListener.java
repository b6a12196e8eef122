package phone.com.mediapad.weibo;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * The retry runs on a new WeiboHelper with the same text, handler and ids. The button is not
 * checked because only the positive button uses this listener.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final RepostErrorListener owner;
    private final Context context;
    private final String statusText;
    private final Handler handler;
    private final String repostId;
    private final String sourceId;

    RetryClickListener(RepostErrorListener repostErrorListener, Context context, String str, Handler handler, String str2, String str3) {
        this.owner = repostErrorListener;
        this.context = context;
        this.statusText = str;
        this.handler = handler;
        this.repostId = str2;
        this.sourceId = str3;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new WeiboHelper().sendComment(this.context, this.statusText, this.handler, this.repostId, this.sourceId);
    }
}
