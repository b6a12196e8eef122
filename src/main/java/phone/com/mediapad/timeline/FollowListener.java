/*
 * Handles the result of a follow request sent after the user picks groups in the chooser. In both
 * outcomes it shows a toast and re-queries the friendship between the logged-in user and the
 * target through the fragment's friendshipListener, so the follow state on screen is refreshed. On
 * success it also adds the newly followed user to each chosen group.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.GroupAPI;
import com.sina.weibo.sdk.openapi.models.User;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class FollowListener implements RequestListener {
    final FollowSelectCallback outer;
    /**
     * Ids of the groups chosen in the dialog, held as strings; when this is null or empty, no
     * group request is sent.
     */
    private final ArrayList groupIds;

    FollowListener(FollowSelectCallback page, ArrayList groupId) {
        this.outer = page;
        this.groupIds = groupId;
    }

    @Override
    public final void onComplete(String response) {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("关注成功");
        toast.show();
        // The outer chain runs FollowSelectCallback, then ProfileActions, then the fragment;
        // Long.parseLong throws NumberFormatException if the token's uid is not numeric.
        this.outer.outer.page.friendshipsApi.show(Long.parseLong(this.outer.outer.page.accessToken.getUid()), this.outer.outer.page.targetId, this.outer.outer.page.friendshipListener);
        User user = User.parse(response);
        if (user == null || this.groupIds == null || this.groupIds.isEmpty()) {
            return;
        }
        // The group API is created on first use and kept on the fragment for later calls.
        if (this.outer.outer.page.groupApi == null) {
            this.outer.outer.page.groupApi = new GroupAPI(this.outer.outer.page.shareSession.getContext(), this.outer.outer.page.shareSession.getAppKey(), this.outer.outer.page.accessToken);
        }
        int i = 0;
        while (i < this.groupIds.size()) {
            // One addMember request is sent per group. For example, ids ["11", "12"] send two
            // requests, and each carries the user id parsed from the response's idstr.
            this.outer.outer.page.groupApi.addMember(Long.parseLong((String) this.groupIds.get(i)), Long.parseLong(user.idstr), new AddMemberListener(this));
            i++;
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("关注失败");
        toast.show();
        this.outer.outer.page.friendshipsApi.show(Long.parseLong(this.outer.outer.page.accessToken.getUid()), this.outer.outer.page.targetId, this.outer.outer.page.friendshipListener);
    }
}
