/*
 * Receives the outcome of a Sina Weibo image share. Both outcomes post their UI work to the
 * activity's handler.
 */
package phone.com.mediapad.share;

import app.resource.AnimRes;

import com.belvilio.mmutils.ShareRecorder;
import com.belvilio.mmutils.share.WeiboShareCallback;

final class SinaImageShareListener implements WeiboShareCallback {
    final ShareImageActivity activity;

    SinaImageShareListener(ShareImageActivity shareImageActivity) {
        this.activity = shareImageActivity;
    }

    @Override
    public final void onSuccess() {
        // The success task is posted before finish, so its toast and dialog dismissal run after
        // this method returns.
        this.activity.handler.post(new SinaImageShareSuccessTask(this));
        this.activity.finish();
        this.activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
        // With a non-empty linkId, success is reported to the share-count service with type "2"
        // and recorded under "SinaWeibo".
        if (this.activity.linkId != null && !"".equals(this.activity.linkId)) {
            ShareCountReporter.reportShareCount("http://api.sharecount.example/weibo_sharecount.php", this.activity.linkId, "2");
            ShareRecorder.recordShare(this.activity, "SinaWeibo", this.activity.linkId);
        }
    }

    @Override
    public final void onFailure() {
        this.activity.handler.post(new SinaImageShareFailTask(this));
    }
}
