/*
 * Runs on the activity's handler when a retried Douban share fails. It dismisses the progress
 * dialog and shows a toast, and leaves the activity open.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.view.CustomToast;

final class DoubanRetryShareFailureTask
        implements Runnable {
    final DoubanRetryShareListener outer;

    DoubanRetryShareFailureTask(DoubanRetryShareListener retryShareListener) {
        this.outer = retryShareListener;
    }

    @Override
    public final void run() {
        outer.activity.progressDialog.dismiss();
        CustomToast toast = new CustomToast(outer.activity, 4);
        toast.setText("\u5206\u4EAB\u5931\u8D25");
        toast.show();
    }
}
