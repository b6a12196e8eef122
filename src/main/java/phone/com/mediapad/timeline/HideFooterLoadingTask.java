/*
 * Posted at the end of StatusLoadTask.run. On the UI thread it hides the adapter footer, when an
 * adapter exists, and the fragment's loading view.
 */
package phone.com.mediapad.timeline;

import android.view.View;

final class HideFooterLoadingTask implements Runnable {
	final StatusLoadTask owner;

	HideFooterLoadingTask(StatusLoadTask holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		if (owner.holder.owner.adapter != null) {
			owner.holder.owner.adapter.setFooterVisible(false);
		}

		owner.holder.owner.loadingView.setVisibility(View.GONE);
	}
}
