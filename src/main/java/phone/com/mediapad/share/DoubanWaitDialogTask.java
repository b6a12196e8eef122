/*
 * Titles the activity's progress dialog with the share_to_douban_waiting string and shows it; the
 * Douban success and failure tasks later dismiss it.
 */
package phone.com.mediapad.share;

import app.resource.StringRes;

final class DoubanWaitDialogTask
        implements Runnable {
    final ShareActivity activity;

    DoubanWaitDialogTask(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void run() {
        activity.progressDialog.setTitle(activity.getString(StringRes.share_to_douban_waiting));
        activity.progressDialog.show();
    }
}
