/*
 * Runnable that NetworkCheckCallback posts to the activity's handler when no network is available.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.view.CustomToast;

final class ShowDialogRunnable implements Runnable {
    final NetworkCheckCallback callback;

    ShowDialogRunnable(NetworkCheckCallback networkCheckCallback) {
        callback = networkCheckCallback;
    }

    @Override
    public final void run() {
        // Type 3 uses the activity's listAdapter and any other type uses adapter; both branches
        // hide the footer and show a CustomToast built with code 2.
        if (3 == callback.activity.type) {
            callback.activity.listAdapter.setFooterVisible(false);
            new CustomToast(callback.activity, 2).show();
        } else {
            callback.activity.adapter.setFooterVisible(false);
            new CustomToast(callback.activity, 2).show();
        }
    }
}
