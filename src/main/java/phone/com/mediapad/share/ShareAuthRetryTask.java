/*
 * Attempts a Tencent login with a TencentAuthCallback and shares immediately when login returns
 * true. Otherwise the share can still start later from that callback.
 */
package phone.com.mediapad.share;

final class ShareAuthRetryTask implements Runnable {
    final ShareAuthCheckTask checkTask;

    ShareAuthRetryTask(ShareAuthCheckTask shareAuthCheckTask) {
        this.checkTask = shareAuthCheckTask;
    }

    @Override
    public final void run() {
        if (this.checkTask.activity.tencentShare.login(new TencentAuthCallback(this))) {
            this.checkTask.activity.shareToTencent();
        }
    }
}
