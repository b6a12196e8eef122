/*
 * Runnable that holds one activity and, when run, passes it to the static cache-then-refresh
 * method.
 */
package phone.com.mediapad.act;

final class CommentRepostReloader implements Runnable {

    final CommentAndRepostAct activity;

    CommentRepostReloader(CommentAndRepostAct o) {
        activity = o;
    }

    @Override
    public void run() {
        // Same as the loader runnable.
        CommentAndRepostAct.loadCacheAndRefresh(activity);
    }
}
