/*
 * Success path for a Sina text share: it dismisses ShareActivity's progress dialog, then shows a
 * success toast.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.view.CustomToast;

final class SinaShareSuccessTask implements Runnable {
    final SinaShareListener listener;

    SinaShareSuccessTask(SinaShareListener sinaShareListener) {
        this.listener = sinaShareListener;
    }

    @Override
    public final void run() {
        this.listener.activity.progressDialog.dismiss();
        CustomToast customToast = new CustomToast(this.listener.activity, 4);
        customToast.setText("分享成功");
        customToast.show();
    }
}
