/*
 * Runnable that shows a CustomToast built on the activity with mode 2 and no text set.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.view.CustomToast;

final class CommentErrorToastTask implements Runnable {
    final CommentAndRepostAct activity;

    CommentErrorToastTask(CommentAndRepostAct cmt) {
        activity = cmt;
    }

    @Override
    public final void run() {

        new CustomToast(activity, 2).show();
    }
}
