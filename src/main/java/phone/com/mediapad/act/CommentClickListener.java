/*
 * Action listener that starts a new RefreshTask for the held CommentAndRepostAct, with no
 * arguments, each time onAction fires.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.view.OnActionListener;

final class CommentClickListener implements OnActionListener {
    final CommentAndRepostAct activity;

    CommentClickListener(CommentAndRepostAct act) {
        activity = act;
    }

    @Override
    public final void onAction() {
        (new RefreshTask(activity)).execute(new Void[0]);
    }
}
