/*
 * Bridges the group chooser to the follow request: once the user confirms a set of groups, it asks
 * the friendships API to follow the fragment's target and passes the chosen ids on to
 * FollowListener.
 */
package phone.com.mediapad.timeline;

import java.util.ArrayList;

import phone.com.mediapad.dialog.GroupSelectListener;

final class FollowSelectCallback implements GroupSelectListener {
    final ProfileActions outer;

    FollowSelectCallback(ProfileActions page) {
        this.outer = page;
    }

    @Override
    public final void onGroupSelected(ArrayList groupIds) {
        this.outer.page.friendshipsApi.create(this.outer.page.targetId, new FollowListener(this, groupIds));
    }
}
