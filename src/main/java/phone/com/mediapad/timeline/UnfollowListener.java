/*
 * Reports the outcome of an unfollow request with a toast, with one text for success and another
 * for failure. In both cases it re-queries the friendship between the logged-in user and the
 * target through the fragment's friendshipListener. The follow state shown is therefore refreshed
 * whether or not the request succeeded.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class UnfollowListener implements RequestListener {
    final UnfollowClickListener outer;

    UnfollowListener(UnfollowClickListener page) {
        this.outer = page;
    }

    @Override
    public final void onComplete(String response) {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("取消关注成功");
        toast.show();
        // The outer chain runs UnfollowClickListener, then ProfileActions, then the fragment; the
        // token's uid is parsed as a long, which throws NumberFormatException if it is not
        // numeric.
        this.outer.outer.page.friendshipsApi.show(Long.parseLong(this.outer.outer.page.accessToken.getUid()), this.outer.outer.page.targetId, this.outer.outer.page.friendshipListener);
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("取消关注失败");
        toast.show();
        this.outer.outer.page.friendshipsApi.show(Long.parseLong(this.outer.outer.page.accessToken.getUid()), this.outer.outer.page.targetId, this.outer.outer.page.friendshipListener);
    }
}
