/*
 * Success path for the Sina image share: it dismisses the progress dialog first, then shows a
 * success toast on the activity.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.view.CustomToast;

final class SinaImageShareSuccessTask implements Runnable {
    final SinaImageShareListener listener;

    SinaImageShareSuccessTask(SinaImageShareListener sinaImageShareListener) {
        this.listener = sinaImageShareListener;
    }

    @Override
    public final void run() {
        this.listener.activity.progressDialog.dismiss();
        CustomToast customToast = new CustomToast(this.listener.activity, 4);
        customToast.setText("分享成功");
        customToast.show();
    }
}
