package phone.com.mediapad.share;

final class ShareAuthRetryTask implements Runnable {
    final ShareAuthCheckTask checkTask;

    ShareAuthRetryTask(ShareAuthCheckTask shareAuthCheckTask) {
        this.checkTask = shareAuthCheckTask;
    }

    @Override
    public final void run() {
        if (this.checkTask.activity.tencentWeiboUtils.authorize(new TencentAuthCallback(this))) {
            this.checkTask.activity.shareToTencentWeibo();
        }
    }
}
