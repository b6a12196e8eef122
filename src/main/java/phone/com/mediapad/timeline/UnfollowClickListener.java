/*
 * Confirms an unfollow from the dialog: a click sends a destroy request for the fragment's target,
 * and UnfollowListener handles the result.
 */
package phone.com.mediapad.timeline;

import android.content.DialogInterface;

final class UnfollowClickListener implements DialogInterface.OnClickListener {
    final ProfileActions outer;

    UnfollowClickListener(ProfileActions page) {
        this.outer = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.outer.page.friendshipsApi.destroy(this.outer.page.targetId, new UnfollowListener(this));
    }
}
