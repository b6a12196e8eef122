/*
 * Runnable that finishes the pull-to-refresh on the comment and repost screen's list view each
 * time it runs.
 */
package phone.com.mediapad.act;

final class CommentRefreshTask implements Runnable {
    /**
     * The list view is read from this activity at run time, not when the task is built.
     */
    final CommentAndRepostAct activity;

    CommentRefreshTask(CommentAndRepostAct cmt) {
        activity = cmt;
    }

    @Override
    public final void run() {
        // Ends the list's pull-to-refresh state.
        activity.listView.completeRefresh();
    }
}
