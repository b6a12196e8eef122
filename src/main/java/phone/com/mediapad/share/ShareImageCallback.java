/*
 * Title-bar actions for ShareImageActivity. The left button closes the screen with the
 * stand/down_reduce animation. The right button shares only when the network is available.
 */
package phone.com.mediapad.share;

import app.resource.AnimRes;
import phone.com.mediapad.merge.TitleBarListener;
import phone.com.mediapad.view.CustomToast;

import com.belvilio.mmutils.NetworkUtils;

final class ShareImageCallback implements TitleBarListener {
    final ShareImageActivity activity;

    ShareImageCallback(ShareImageActivity shareImageActivity) {
        this.activity = shareImageActivity;
    }

    @Override
    public final void onRightClick() {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            // Only type 0 starts the share thread; every other type returns without doing
            // anything.
            switch (this.activity.type) {
                case 0:
                    this.activity.startShareThread();
                    return;
                default:
                    return;
            }
        } else {
            // With no network, only a toast is shown and nothing is shared.
            new CustomToast(this.activity, 2).show();
        }
    }

    @Override
    public final void onLeftClick() {
        this.activity.finish();
        this.activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
    }
}
