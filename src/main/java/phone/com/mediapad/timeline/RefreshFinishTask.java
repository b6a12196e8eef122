/*
 * Runnable posted after a failed refresh. It ends pull-to-refresh, hides the loading view, marks
 * loading finished and hides the adapter footer when an adapter exists.
 */
package phone.com.mediapad.timeline;

import android.view.View;

final class RefreshFinishTask implements Runnable {

	final RefreshCallback listener;

	RefreshFinishTask(RefreshCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.owner.listView.finishRefreshing();
		listener.owner.loadingView.setVisibility(View.GONE);

		// The footer call that follows is skipped when owner.adapter is null.
		WeiboListFragment.finishLoading(listener.owner);

		if (listener.owner.adapter != null) {
			listener.owner.adapter.setFooterVisible(false);
		}
	}

}
