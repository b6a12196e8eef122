/*
 * Handles the repost sent alongside a comment by sendCommentWithRetweet. Success shows a toast and
 * cancels the CommentAddDialog, while failure only shows a toast. Unlike ForwardListener, it never
 * dismisses the progress dialog or starts a RefreshTask; CommentCreateListener does both for the
 * paired comment.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.dialog.CommentAddDialog;
import phone.com.mediapad.view.CustomToast;

final class RepostListener implements RequestListener
{
    final CommentRepostListener parent;
    private final CommentAddDialog listener;

    RepostListener(CommentRepostListener parent, CommentAddDialog listener)
    {
        this.parent = parent;
        this.listener = listener;
    }

    @Override
    public final void onComplete(String result)
    {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("转发成功");
        toast.show();
        listener.cancel();
    }

    @Override
    public final void onWeiboException(WeiboException e)
    {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("转发失败");
        toast.show();
    }
}
