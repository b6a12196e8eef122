/*
 * Shows a failure toast on the QQ friend callback's activity. Being a Runnable, it can be posted
 * to a handler so the toast is built on that handler's thread.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.view.CustomToast;

final class ShareFailToast implements Runnable {
    final QqFriendShareCallback callback;

    ShareFailToast(QqFriendShareCallback shareResultCallback2) {
        this.callback = shareResultCallback2;
    }

    @Override
    public final void run() {
        CustomToast customToast = new CustomToast(this.callback.activity, 4);
        customToast.setText("分享失败");
        customToast.show();
    }
}
