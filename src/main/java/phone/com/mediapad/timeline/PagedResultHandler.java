/*
 * Callback for a paged category list that decides what the owner fragment does with each page. A
 * null list ends loading and hides the footer and loading view. An empty list does the same after
 * a toast. A non-empty list goes on to WeiboStatusLoader.loadStatuses with owner.pageCallback.
 */
package phone.com.mediapad.timeline;

import android.view.View;

import java.util.ArrayList;

import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.WeiboStatusLoader;
import phone.com.mediapad.weibo.CategoryListCallback;
import phone.com.mediapad.view.CustomToast;

final class PagedResultHandler implements CategoryListCallback {

	final WeiboListFragment owner;

	PagedResultHandler(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoaded(ArrayList list) {
		if (list == null) {
			WeiboListFragment.finishLoading(owner);

			if (owner.adapter != null) {
				owner.adapter.setFooterVisible(false);
			}

			owner.loadingView.setVisibility(View.GONE);
		} else if (list.isEmpty()) {
			// maxId 0 marks the first request, so an empty result there shows list_null; a later
			// page shows data_end.
			if (owner.maxId == 0) {
				CustomToast toast = new CustomToast(AppContext.context, 4);
				toast.setText(StringRes.list_null);
				toast.show();
			} else {
				CustomToast toast = new CustomToast(AppContext.context, 4);
				toast.setText(StringRes.data_end);
				toast.show();
			}

			WeiboListFragment.finishLoading(owner);

			if (owner.adapter != null) {
				owner.adapter.setFooterVisible(false);
			}

			owner.loadingView.setVisibility(View.GONE);
		} else {
			// Results are not put into the adapter here; loadStatuses receives the list along with
			// both status APIs.
			WeiboStatusLoader.loadStatuses(owner.hostActivity,
					owner.legacyStatusesApi, list, owner.pageCallback,
					owner.timelineApi);
		}
	}

}
