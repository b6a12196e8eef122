/*
 * Exposes the activity's requesting flag through Availability and reads it on every call, exactly
 * as CommentLoadingFlagProvider does.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.adapter.Availability;

final class RepostLoadingFlagProvider implements Availability {
    final CommentAndRepostAct activity;

    RepostLoadingFlagProvider(CommentAndRepostAct cmt) {
        activity = cmt;
    }

    @Override
    public final boolean isAvailable() {
        return activity.requesting;
    }
}
