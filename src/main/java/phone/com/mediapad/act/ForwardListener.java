/*
 * Handles the repost started by CommentRepostListener.sendComment. Success shows a toast,
 * dismisses the progress dialog, cancels the CommentAddDialog and runs a RefreshTask to reload the
 * activity. Failure shows a toast and only dismisses the progress dialog, leaving the comment
 * dialog open for another try.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.dialog.CommentAddDialog;
import phone.com.mediapad.view.CustomToast;

final class ForwardListener implements RequestListener
{
    final CommentRepostListener parent;
    private final CommentAddDialog listener;

    ForwardListener(CommentRepostListener parent, CommentAddDialog listener)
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
        parent.activity.progressDialog.dismiss();
        listener.cancel();
        (new RefreshTask(parent.activity)).execute(new Void[0]);
    }

    @Override
    public final void onWeiboException(WeiboException e)
    {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("转发失败");
        toast.show();
        parent.activity.progressDialog.dismiss();
    }
}
