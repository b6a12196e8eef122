/*
 * Posted by ShareInputResultListener on success. It dismisses the progress dialog and shows the
 * success toast, even though finish has already been requested on the activity.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.view.CustomToast;
import app.resource.StringRes;

final class ShareSuccessRunnable implements Runnable {

    final ShareInputResultListener owner;

    ShareSuccessRunnable(ShareInputResultListener r) {
        owner = r;
    }

    @Override
    public void run() {
        owner.activity.progressDialog.dismiss();
        CustomToast toast = new CustomToast(owner.activity, 4);
        toast.setText(StringRes.ringer_share_success);
        toast.show();
    }
}
