package phone.com.mediapad.timeline;

import android.view.View;

/**
 * Last UI step of every StatusLoadTask run: it hides the footer and the loading view.
 */
final class HideLoadingTask2 implements Runnable {
	final StatusLoadTask owner;

	HideLoadingTask2(StatusLoadTask holder) {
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
