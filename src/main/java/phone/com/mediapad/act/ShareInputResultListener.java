/*
 * Share result callback for the input screen. Both outcomes post their toast and dialog work
 * through the activity's handler.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.share.WeiboShareCallback;
import app.resource.AnimRes;

/**
 * 分享成功状态回调
 */
final class ShareInputResultListener implements WeiboShareCallback {

    final ShareInputActivity activity;

    ShareInputResultListener(ShareInputActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess() {
        // On success, finish runs right after the post, so the activity closes while the posted
        // runnable still dismisses the dialog and shows the toast.
        activity.handler.post(new ShareSuccessRunnable(this));
        activity.finish();
        activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
    }

    @Override
    public void onFailure() {
        activity.handler.post(new ShareFailRunnable(this));
    }
}
