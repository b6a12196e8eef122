package phone.com.mediapad.share;

import com.belvilio.mmutils.StatsReporter;

final class QqShareTask implements Runnable {
    final ShareResultCallback2 callback;

    QqShareTask(ShareResultCallback2 shareResultCallback2) {
        this.callback = shareResultCallback2;
    }

    @Override
    public final void run() {
        if (this.callback.activity.mid != null && !"".equals(this.callback.activity.mid)) {
            StatsReporter.report(this.callback.activity, "qqfriend", this.callback.activity.mid);
        }
    }
}
