/*
 * Login callback for the share input screen. Once login succeeds it calls shareContent, so the
 * share continues after authorization.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.share.WeiboLoginCallback;

final class ShareInputCloseListener implements WeiboLoginCallback {

    final ShareInputActivity activity;

    ShareInputCloseListener(ShareInputActivity a) {
        activity = a;
    }

    @Override
    public void onLoginSuccess() {
        activity.shareContent();
    }
}
