package phone.com.mediapad.act;

final class CommentRepostLoader implements Runnable {

    final CommentAndRepostAct activity;

    CommentRepostLoader(CommentAndRepostAct o) {
        activity = o;
    }

    @Override
    public void run() {
        // Only delegates to loadData; its thread depends on where this is posted.
        activity.loadData();
    }
}
