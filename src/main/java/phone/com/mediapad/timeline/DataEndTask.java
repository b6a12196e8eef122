/*
 * UI task for when there is no more data to load. It hides the adapter footer if an adapter
 * exists, hides the fragment's loading view and shows the data_end toast.
 */
package phone.com.mediapad.timeline;

import android.view.View;

import app.resource.StringRes;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class DataEndTask implements Runnable {
	final WeiboListFragment owner;

	DataEndTask(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void run() {
		if (owner.adapter != null) {
			owner.adapter.setFooterVisible(false);
		}

		owner.loadingView.setVisibility(View.GONE);
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText(StringRes.data_end);
		toast.show();
	}
}
