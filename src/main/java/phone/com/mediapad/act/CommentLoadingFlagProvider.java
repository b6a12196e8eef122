/*
 * Exposes the activity's requesting flag through Availability. Each isAvailable call reads the
 * field afresh, so later changes to the flag are seen.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.adapter.Availability;

final class CommentLoadingFlagProvider implements Availability {
    final CommentAndRepostAct activity;

    CommentLoadingFlagProvider(CommentAndRepostAct cmt) {
        activity = cmt;
    }

    @Override
    public final boolean isAvailable() {
        return activity.requesting;
    }
}
