package phone.com.mediapad.share;

import app.resource.AnimRes;

import com.belvilio.mmutils.StatsReporter;
import com.belvilio.mmutils.share.WeiboShareCallback;

final class SinaImageShareListener implements WeiboShareCallback {
    final ShareImageActivity activity;

    SinaImageShareListener(ShareImageActivity shareImageActivity) {
        this.activity = shareImageActivity;
    }

    @Override
    public final void onSuccess() {
        this.activity.handler.post(new SinaImageShareSuccessTask(this));
        this.activity.finish();
        this.activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
        if (this.activity.mid != null && !"".equals(this.activity.mid)) {
            ShareCountReporter.reportShareCount("http://api.sharecount.example/weibo_sharecount.php", this.activity.mid, "2");
            StatsReporter.report(this.activity, "SinaWeibo", this.activity.mid);
        }
    }

    @Override
    public final void onFailure() {
        this.activity.handler.post(new SinaImageShareFailTask(this));
    }
}
