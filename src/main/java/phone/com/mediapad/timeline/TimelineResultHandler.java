/*
 * Load callback whose only active method is onList, which follows the other result handlers. A
 * null list ends loading and hides the footer and loading view. An empty list does the same after
 * a toast, and a non-empty list is passed to WeiboStatusLoader.loadStatuses.
 */
package phone.com.mediapad.timeline;

import android.view.View;

import java.util.ArrayList;

import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.WeiboStatusLoader;
import phone.com.mediapad.weibo.LoadCallback;
import phone.com.mediapad.view.CustomToast;

final class TimelineResultHandler implements LoadCallback {

	final WeiboListFragment owner;

	TimelineResultHandler(WeiboListFragment owner) {
		this.owner = owner;
	}

	/**
	 * onToggle, onFlag and onText are empty, so those events change nothing in the owner.
	 */
	@Override
	public final void onToggle(boolean isEnterRead) {
	}

	@Override
	public final void onFlag(boolean isReplace) {
	}

	@Override
	public final void onText(String text) {
	}

	@Override
	public final void onList(ArrayList list) {
		if (list == null) {
			WeiboListFragment.finishLoading(owner);

			if (owner.adapter != null) {
				owner.adapter.setFooterVisible(false);
			}

			owner.loadingView.setVisibility(View.GONE);
		} else if (list.isEmpty()) {
			// pageNum 1 is the first page: an empty result there shows list_null, and on later
			// pages data_end.
			if (owner.pageNum == 1) {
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
			// The non-empty list goes to loadStatuses with owner.pageCallback, which gets the
			// loaded statuses.
			WeiboStatusLoader.loadStatuses(owner.hostActivity,
					owner.legacyStatusesApi, list, owner.pageCallback,
					owner.timelineApi);
		}
	}
}
