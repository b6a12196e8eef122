/*
 * OK button of the auto-repost error dialog, which sends the three stored texts through
 * WeiboHelper.sendComment.
 */
package phone.com.mediapad.adapter;

import android.content.DialogInterface;

import phone.com.mediapad.weibo.WeiboHelper;

final class RetryAuthClickListener implements DialogInterface.OnClickListener {
    RetryAuthClickListener(AutoRepostCallback callback, String str, String s, String s2) {
        this.parent = callback;
        this.content = str;
        this.source = s;
        this.extra = s2;
    }

    private final String content;
    private final String source;
    private final String extra;
    final AutoRepostCallback parent;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WeiboHelper weiboHelper = new WeiboHelper();
        // Context and handler sit four hops up: AutoRepostCallback, RecommendCheckListener,
        // RecommendCallback, then WeiboDetailAdapter. A new WeiboHelper is made for each click.
        weiboHelper.sendComment(this.parent.parent.parent.parent.context, this.content, this.parent.parent.parent.parent.handler, this.source, this.extra);
    }
}
