/*
 * Runs after a successful Douban authorization and publishes, reaching the activity through the
 * check task that created it, so a fresh login continues straight into the share.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.douban.DoubanCallback;

final class DoubanAuthListener
        implements DoubanCallback {
    final DoubanAuthCheckTask outer;

    DoubanAuthListener(DoubanAuthCheckTask authCheckTask) {
        outer = authCheckTask;
    }

    @Override
    public final void onSuccess() {
        ShareActivity.publishToDouban(outer.outer.activity);
    }
}
