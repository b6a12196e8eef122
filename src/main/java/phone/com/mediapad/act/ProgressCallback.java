/*
 * Scroll callback that stores the first scroll-position argument in the activity's mode field and
 * ignores changes to the first visible item.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.scroll.ScrollCallback;

final class ProgressCallback implements ScrollCallback {
    final CommentAndRepostAct activity;

    ProgressCallback(CommentAndRepostAct act) {
        activity = act;
    }

    @Override
    public final void onFirstVisibleChanged(int i) {
    }

    @Override
    public final void onScrollPosition(int i, int j) {
        activity.mode = i;
    }
}
