/*
 * First step of a share through shareClient. It calls updateShareKey with mode and ignores the
 * result, then posts ShareWithImageTask to the activity's handler; that task uses type as its
 * share mode.
 */
package phone.com.mediapad.share;

import phone.com.mediapad.helper.ShareConfigHelper;

final class ShareDispatchTask
        implements Runnable {

    final ShareActivity activity;
    private final int mode;
    private final int type;

    ShareDispatchTask(ShareActivity shareActivity, int shareMode, int shareType) {
        activity = shareActivity;
        mode = shareMode;
        type = shareType;
    }

    @Override
    public final void run() {
        ShareConfigHelper.updateShareKey(mode);
        activity.handler.post(new ShareWithImageTask(this, type));
    }
}
