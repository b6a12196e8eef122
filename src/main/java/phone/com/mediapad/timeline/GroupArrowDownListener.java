/*
 * Click listener that toggles the fragment's group list. A visible list is hidden and the title
 * bar shows the down arrow. Any other visibility, INVISIBLE included, becomes VISIBLE and shows
 * the up arrow.
 */
package phone.com.mediapad.timeline;

import android.view.View;

import app.resource.DrawableIds;

final class GroupArrowDownListener implements View.OnClickListener {
	final WeiboListFragment owner;

	GroupArrowDownListener(WeiboListFragment weiboListFragment) {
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
