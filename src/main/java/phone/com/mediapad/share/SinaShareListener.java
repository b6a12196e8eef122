/*
 * Receives the result of a Sina Weibo share from ShareActivity. Success posts a toast task, closes
 * the activity and, given a non-empty linkId, reports and records the share. Failure only posts
 * SinaShareFailTask to the handler.
 */
package phone.com.mediapad.share;

import app.resource.AnimRes;

import com.belvilio.mmutils.ShareRecorder;
import com.belvilio.mmutils.share.WeiboShareCallback;

final class SinaShareListener implements WeiboShareCallback {
    final ShareActivity activity;

    SinaShareListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onSuccess() {
        this.activity.handler.post(new SinaShareSuccessTask(this));
        this.activity.finish();
        this.activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
        if (this.activity.linkId != null && !"".equals(this.activity.linkId)) {
            // A missing title is filled from content, at most 15 characters: 20 characters of
            // content give their first 15, while 9 characters are kept whole.
            if (this.activity.title == null || "".equals(this.activity.title)) {
                if (this.activity.content.length() > 15) {
                    this.activity.title = this.activity.content.substring(0, 15);
                } else {
                    this.activity.title = this.activity.content;
                }
            }
            // Reported with type "2" and recorded under "SinaWeibo", as the image share path also
            // does.
            ShareCountReporter.reportShareCount("http://api.sharecount.example/weibo_sharecount.php", this.activity.linkId, "2");
            ShareRecorder.recordShare(this.activity, "SinaWeibo", this.activity.linkId);
        }
    }

    @Override
    public final void onFailure() {
        this.activity.handler.post(new SinaShareFailTask(this));
    }
}
