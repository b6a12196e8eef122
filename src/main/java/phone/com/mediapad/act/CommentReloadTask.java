/*
 * Switches the activity back to mode 0 and puts adapter back on the list view, replacing whichever
 * adapter was shown.
 */
package phone.com.mediapad.act;

final class CommentReloadTask implements Runnable {
    final CommentAndRepostAct activity;

    CommentReloadTask(CommentAndRepostAct cmt) {
        activity = cmt;
    }

    @Override
    public final void run() {
        activity.mode = 0;
        activity.listView.setAdapter(activity.adapter);
    }
}
