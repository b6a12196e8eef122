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
            switch (activity.shareType) {
            case 11:
                ShareActivity.access$1800(activity, 1, 17);
                break;

            case 2:
                ShareActivity.access$1800(activity, 0, 3);
                break;

            case 3:
                ShareActivity.access$2200(activity);
                break;

            case 0:
                ShareActivity.access$2000(activity);
                break;

            case 4:
                ShareActivity.access$2300(activity);
                break;

            case 1:
                ShareActivity.access$2100(activity);
                break;

            case 6:
                ShareActivity.access$2400(activity);
                break;

            case 12:
                ShareActivity.access$2600(activity);
                break;

            case 9:
                ShareActivity.access$2500(activity);
                break;

            case 8:
                ShareActivity.access$2700(activity);
                if (activity.linkId != null && !"".equals(activity.linkId))
                    ShareRecorder.recordShare(activity, "Email", activity.linkId);
                break;

            case 10:
                ShareActivity.access$2800(activity);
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
        activity.finish();
        activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
    }
}
