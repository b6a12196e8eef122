package phone.com.mediapad.act;

final class CommentRepostLoader implements Runnable {

    final CommentAndRepostAct activity;

    CommentRepostLoader(CommentAndRepostAct o) {
        activity = o;
    }

    @Override
    public void run() {
        // Shows the cached list, then refreshes; run on a worker thread because it reads the database.
        CommentAndRepostAct.loadCacheAndRefresh(activity);
    }
}
