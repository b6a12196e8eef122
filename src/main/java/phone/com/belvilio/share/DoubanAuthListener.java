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
        ShareActivity.access$4000(outer.outer.activity);
    }
}
