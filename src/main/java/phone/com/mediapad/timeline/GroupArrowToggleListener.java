/*
 * Toggles the group list on each click. When the list is VISIBLE it is hidden and the title bar
 * gets the down arrow. GONE or INVISIBLE turns it VISIBLE and sets the up arrow, so the arrow
 * always matches the list's new state.
 */
package phone.com.mediapad.timeline;

import android.view.View;

import app.resource.DrawableIds;

final class GroupArrowToggleListener implements View.OnClickListener {
	final WeiboListFragment owner;

	GroupArrowToggleListener(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void onClick(View v) {
		if (owner.groupListContainer.getVisibility() == View.VISIBLE) {
			owner.groupListContainer.setVisibility(View.GONE);
			owner.titleBar.setSubImage(DrawableIds.title_group_list_arrow_down);
		} else {
			owner.groupListContainer.setVisibility(View.VISIBLE);
			owner.titleBar.setSubImage(DrawableIds.title_group_list_arrow_up);
		}
	}
}
