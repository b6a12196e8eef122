/*
 * Answers the adapter's item-controller queries by reading WeiboListFragment fields at call time,
 * and passes refresh and item removal back to the fragment.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.adapter.StatusItemController;
import phone.com.mediapad.weibo.SocialPrefs;

/**
 * Adapts fragment state to the adapter's item controller callbacks.
 */
final class TimelineCallback implements StatusItemController {

	final WeiboListFragment owner;

	TimelineCallback(WeiboListFragment owner) {
		this.owner = owner;
	}

	/**
	 * Returns filterEnabled, which FollowStatusListener sets true only for a followed profile.
	 */
	@Override
	public final boolean isEmpty() {
		return owner.filterEnabled;
	}

	@Override
	public final boolean isLoading() {
		return owner.recommendMode;
	}

	@Override
	public final boolean hasMore() {
		return owner.loading;
	}

	@Override
	public final void refresh() {
		owner.loadPage();
	}

	@Override
	public final boolean isReadMode() {
		return owner.isRefreshing;
	}

	@Override
	public final void bindStatus(Status mStatus) {
		try {
			if ((mStatus != null) && (owner.adapter != null)) {
				for (int i = 0; i < owner.adapter.getStatuses().size(); i++) {
					Status temp = (Status) owner.adapter.getStatuses().get(i);
					// Only the first item with a matching id is marked deleted and removed; the
					// break then ends the scan.
					if (mStatus.id.equals(temp.id)) {
						SocialPrefs.markWeiboDeleted(mStatus.id);
						owner.adapter.removeStatus(i);
						owner.adapter.notifyDataSetChanged();
						break;
					}
				}

				// The toast is posted 100 ms later, even if no item matched.
				owner.handler.postDelayed(new DeleteToastTask(this), 100);
			}
		} catch (Exception e) {
			// An exception, such as from a null id, is printed, and the toast is then not posted.
			e.printStackTrace();
		}
	}

}
