/*
 * Switches a target image between visible and gone on each click. A target that is INVISIBLE
 * counts as not visible, so it becomes visible.
 */
package phone.com.mediapad.adapter;

import android.view.View;
import android.widget.ImageView;

final class ToggleVisibilityClickListener implements View.OnClickListener {

	final CommentRepostAdapter owner;

	private final ImageView target;

	ToggleVisibilityClickListener(CommentRepostAdapter owner, ImageView target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		if (target.getVisibility() == View.VISIBLE) {
			target.setVisibility(View.GONE);
		} else {
			target.setVisibility(View.VISIBLE);
		}
	}

}
