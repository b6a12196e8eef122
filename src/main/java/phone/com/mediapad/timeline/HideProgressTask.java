/*
 * Runnable that hides the owner's loading view by setting it GONE, so it also leaves the layout.
 */
package phone.com.mediapad.timeline;

import android.view.View;

final class HideProgressTask implements Runnable {

	final WeiboListFragment owner;

	HideProgressTask(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.loadingView.setVisibility(View.GONE);
	}

}
