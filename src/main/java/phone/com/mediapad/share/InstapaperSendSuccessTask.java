/*
 * Runs on the share activity's handler after Instapaper replies "201". It records an Instapaper
 * share when linkId is non-empty, then dismisses the progress dialog, shows a toast and finishes
 * with the stand/down_reduce transition.
 */
package phone.com.mediapad.share;

import app.resource.AnimRes;
import com.belvilio.mmutils.ShareRecorder;
import phone.com.mediapad.view.CustomToast;

final class InstapaperSendSuccessTask
        implements Runnable {

    final InstapaperSendTask outer;

    InstapaperSendSuccessTask(InstapaperSendTask sendTask) {
        outer = sendTask;
    }

    @Override
    public final void run() {
        if (outer.activity.linkId != null && !"".equals(outer.activity.linkId)) {
            ShareRecorder.recordShare(outer.activity, "Instapaper", outer.activity.linkId);
        }
        outer.activity.progressDialog.dismiss();
        CustomToast toast = new CustomToast(outer.activity, 4);
        toast.setText("\u5206\u4EAB\u6210\u529F");
        toast.show();
        outer.activity.finish();
        outer.activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
    }
}
