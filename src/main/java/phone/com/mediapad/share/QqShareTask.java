/*
 * Records a QQ friend share through ShareRecorder under the "qqfriend" label. It does so only when
 * the callback activity's linkId is neither null nor empty; in every other case a run does
 * nothing.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.ShareRecorder;

final class QqShareTask implements Runnable {
    final QqFriendShareCallback callback;

    QqShareTask(QqFriendShareCallback shareResultCallback2) {
        this.callback = shareResultCallback2;
    }

    @Override
    public final void run() {
        if (this.callback.activity.linkId != null && !"".equals(this.callback.activity.linkId)) {
            ShareRecorder.recordShare(this.callback.activity, "qqfriend", this.callback.activity.linkId);
        }
    }
}
