/*
 * Runnable that shows the loading footer again on the adapter chosen by the activity's type, then
 * asks that adapter to redraw.
 */
package phone.com.mediapad.act;

final class CommentAdapterUpdateTask implements Runnable {
    final CommentAndRepostAct activity;

    CommentAdapterUpdateTask(CommentAndRepostAct cmt) {
        activity = cmt;
    }

    @Override
    public final void run() {
        // Type 3 uses listAdapter and every other type uses adapter. A null adapter is skipped, so
        // nothing happens.
        if (3 == activity.type) {
            if (activity.listAdapter != null) {
                activity.listAdapter.setFooterVisible(true);
                activity.listAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            if (activity.adapter != null) {
                activity.adapter.setFooterVisible(true);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
