/*
 * Posted by ShareInputResultListener when a share fails. It shows the share-failed toast and
 * dismisses the progress dialog, leaving the input screen open.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.view.CustomToast;
import app.resource.StringRes;

final class ShareFailRunnable implements Runnable {

    final ShareInputResultListener owner;

    ShareFailRunnable(ShareInputResultListener r) {
        owner = r;
    }

    @Override
    public void run() {
        CustomToast toast = new CustomToast(owner.activity, 4);
        toast.setText(StringRes.ringer_share_fail);
        toast.show();
        owner.activity.progressDialog.dismiss();
    }
}
