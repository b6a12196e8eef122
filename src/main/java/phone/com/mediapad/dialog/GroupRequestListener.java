/*
 * Receives the GroupAPI reply for ChooseGroupDialog. A completed reply is parsed on a new thread
 * by GroupParseTask; a Weibo error shows a failure toast.
 */
package phone.com.mediapad.dialog;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class GroupRequestListener implements RequestListener {
    final ChooseGroupDialog dialog;

    GroupRequestListener(ChooseGroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(String results) {
        (new Thread(new GroupParseTask(this, results))).start();
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        // The loading view is left as it is on failure.
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("获取分组信息失败");
        toast.show();
    }
}
