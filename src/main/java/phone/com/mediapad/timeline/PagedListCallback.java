/*
 * Handles the cached status list. A non-empty list is stored on the fragment as cachedStatuses,
 * and the ids for the current page are passed to WeiboStatusLoader.loadStatuses together with the
 * fragment's pageCallback. A null or empty list ends loading, hides the footer and loading view,
 * and shows the list_null toast.
 */
package phone.com.mediapad.timeline;

import android.view.View;

import java.util.ArrayList;

import app.resource.StringRes;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.WeiboStatusLoader;
import phone.com.mediapad.weibo.ExamListCallback;
import phone.com.mediapad.model.CachedStatus;
import phone.com.mediapad.view.CustomToast;

/**
 * Receives the cached status list and loads the statuses of the current page.
 */
final class PagedListCallback implements ExamListCallback {
	final WeiboListFragment owner;

	PagedListCallback(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public final void onLoaded(ArrayList statuses) {
		if (statuses != null && (!(statuses.isEmpty()))) {
			owner.cachedStatuses = statuses;
			ArrayList<String> ids = new ArrayList<String>();

			// pageNum counts from 1. With pageSize 20 and pageNum 3 the slice starts at index 40
			// and takes up to 20 ids; it takes only 10 if the list holds 50 entries, because the
			// loop also stops at the list's end.
			int index = owner.pageSize * (owner.pageNum - 1);
			int i = index, j = 0;
			for (; i < owner.cachedStatuses.size() && j < owner.pageSize; ++i, ++j) {
				CachedStatus status = (CachedStatus) owner.cachedStatuses.get(i);
				ids.add(status.getId());
			}

			WeiboStatusLoader.loadStatuses(owner.hostActivity, owner.legacyStatusesApi, ids, owner.pageCallback, owner.timelineApi);

		} else {
			WeiboListFragment.finishLoading(owner);
			if (owner.adapter != null) {
				owner.adapter.setFooterVisible(false);
			}
			owner.loadingView.setVisibility(View.GONE);
			CustomToast toast = new CustomToast(AppContext.context, 4);
			toast.setText(StringRes.list_null);
			toast.show();
		}
	}
}
