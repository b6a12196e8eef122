/*
 * Receives the group-list response and moves parsing to a GroupParser on a new thread in the
 * fragment's thread group; a failed request is ignored and the group list stays unchanged.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class GroupListListener implements RequestListener {
    final WeiboListFragment page;

    GroupListListener(WeiboListFragment page) {
        this.page = page;
    }

    @Override
    public final void onComplete(String response) {
        new Thread(this.page.threadGroup, new GroupParser(this, response)).start();
    }

    @Override
    public final void onWeiboException(WeiboException e) {
    }
}
