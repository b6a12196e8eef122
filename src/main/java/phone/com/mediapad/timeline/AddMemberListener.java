/*
 * Receives the result of each add-to-group request that FollowListener sends after a successful
 * follow; both callbacks are empty, so a group add that fails shows no message and is not retried.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class AddMemberListener implements RequestListener {
    final FollowListener outer;

    AddMemberListener(FollowListener page) {
        this.outer = page;
    }

    @Override
    public final void onComplete(String response) {
    }

    @Override
    public final void onWeiboException(WeiboException e) {
    }
}
