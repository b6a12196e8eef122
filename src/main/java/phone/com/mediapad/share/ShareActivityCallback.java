/*
 * Handles the share screen's title bar. With a network available, the right button dispatches on
 * activity.shareType to the matching ShareActivity entry point. The left button finishes with the
 * stand/down_reduce transition. Without a network, the right button only shows a toast built with
 * code 2.
 */
package phone.com.mediapad.share;

import app.resource.AnimRes;
import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.ShareRecorder;
import phone.com.mediapad.merge.TitleBarListener;
import phone.com.mediapad.view.CustomToast;

final class ShareActivityCallback
        implements TitleBarListener {
    final ShareActivity activity;

    ShareActivityCallback(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onRightClick() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Types 11 and 2 both call shareToWeixin, with (1, 17) and (0, 3) respectively. A
            // shareType with no case, such as 5 or 7, does nothing.
            switch (activity.shareType) {
            case 11:
                ShareActivity.shareToWeixin(activity, 1, 17);
                break;

            case 2:
                ShareActivity.shareToWeixin(activity, 0, 3);
                break;

            case 3:
                ShareActivity.startBackgroundShare(activity);
                break;

            case 0:
                ShareActivity.startSinaShare(activity);
                break;

            case 4:
                ShareActivity.startEvernoteShare(activity);
                break;

            case 1:
                ShareActivity.startTencentShare(activity);
                break;

            case 6:
                ShareActivity.startInstapaperShare(activity);
                break;

            case 12:
                ShareActivity.startQqShare(activity);
                break;

            case 9:
                ShareActivity.startQzoneShare(activity);
                break;

            case 8:
                // Email and SMS hand off to the system, and the share is recorded right after the
                // hand-off, without waiting for any result, when linkId is non-empty.
                ShareActivity.shareBySystem(activity);
                if (activity.linkId != null && !"".equals(activity.linkId))
                    ShareRecorder.recordShare(activity, "Email", activity.linkId);
                break;

            case 10:
                ShareActivity.shareBySms(activity);
                if (activity.linkId != null && !"".equals(activity.linkId))
                    ShareRecorder.recordShare(activity, "Message", activity.linkId);
                break;

            }
        } else {
            (new CustomToast(activity, 2)).show();
            return;
        }
    }

    @Override
    public final void onLeftClick() {
        // The left button leaves without sharing or recording anything.
        activity.finish();
        activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
    }
}
