/*
 * Dialog button handler that sends its three stored texts through a new WeiboHelper's sendComment.
 */
package phone.com.mediapad.adapter;

import android.content.DialogInterface;

import phone.com.mediapad.weibo.WeiboHelper;

final class RetryRepostClickListener implements DialogInterface.OnClickListener {
    RetryRepostClickListener(AuthResultCallback callback, String str, String s, String s2) {
        this.parent = callback;
        this.content = str;
        this.source = s;
        this.extra = s2;
    }

    private final String content;
    private final String source;
    private final String extra;
    final AuthResultCallback parent;

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        WeiboHelper localWeiboHelper = new WeiboHelper();
        // Context and handler come from five parent hops, starting at the AuthResultCallback.
        // Arguments go in the order context, content, handler, source, extra.
        localWeiboHelper.sendComment(parent.parent.parent.parent.parent.context, content, parent.parent.parent.parent.parent.handler, this.source, this.extra);
    }
}
