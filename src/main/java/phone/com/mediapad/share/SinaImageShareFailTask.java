/*
 * Failure path for the Sina image share: on the handler's thread it shows a failure toast and
 * dismisses the activity's progress dialog.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.view.CustomToast;

final class SinaImageShareFailTask implements Runnable {
    final SinaImageShareListener listener;

    SinaImageShareFailTask(SinaImageShareListener sinaImageShareListener) {
        this.listener = sinaImageShareListener;
    }

    @Override
    public final void run() {
        CustomToast customToast = new CustomToast(this.listener.activity, 4);
        customToast.setText("分享失败");
        customToast.show();
        this.listener.activity.progressDialog.dismiss();
    }
}
