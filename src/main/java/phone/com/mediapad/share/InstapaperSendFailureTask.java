/*
 * Runs on the share activity's handler when InstapaperSendTask gets any reply other than "201". It
 * dismisses the progress dialog and shows a toast, and the activity stays open.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.view.CustomToast;

final class InstapaperSendFailureTask
        implements Runnable {

    final InstapaperSendTask outer;

    InstapaperSendFailureTask(InstapaperSendTask sendTask) {
        outer = sendTask;
    }

    @Override
    public final void run() {
        outer.activity.progressDialog.dismiss();
        CustomToast toast = new CustomToast(outer.activity, 4);
        toast.setText("\u5206\u4EAB\u5931\u8D25");
        toast.show();
    }
}
