/*
 * Receives the group-member response: on success, parsing moves to a MemberParser on a new thread;
 * on failure, the member loading indicator is hidden.
 */
package phone.com.mediapad.timeline;

import android.view.View;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class MembersListener implements RequestListener {
    final ProfileActions outer;

    MembersListener(ProfileActions page) {
        this.outer = page;
    }

    @Override
    public final void onComplete(String response) {
        new Thread(new MemberParser(this, response)).start();
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        this.outer.page.userLoading.setVisibility(View.GONE);
    }
}
