/*
 * Handles the comment request started by CommentRepostListener.sendCommentWithRetweet. On success
 * it shows a toast, dismisses the activity's progress dialog, cancels the CommentAddDialog and
 * runs a RefreshTask to reload the activity. On failure it toasts and dismisses the progress
 * dialog but leaves the comment dialog open, so the text can be sent again.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.dialog.CommentAddDialog;
import phone.com.mediapad.view.CustomToast;

final class CommentCreateListener implements RequestListener
{
    final CommentRepostListener parent;
    private final CommentAddDialog listener;

    CommentCreateListener(CommentRepostListener parent, CommentAddDialog listener)
    {
        this.parent = parent;
        this.listener = listener;
    }

    @Override
    public final void onComplete(String result)
    {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("评论成功");
        toast.show();
        parent.activity.progressDialog.dismiss();
        listener.cancel();
        (new RefreshTask(parent.activity)).execute(new Void[0]);
    }

    @Override
    public final void onWeiboException(WeiboException e)
    {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("评论失败");
        toast.show();
        parent.activity.progressDialog.dismiss();
    }
}
