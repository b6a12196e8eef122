package phone.com.mediapad.act;

import phone.com.mediapad.view.pull.LoadingLayout;

/**
 * 拉开下一篇那一栏后松手：本篇向上滑出，滑完换成下一篇
 */
final class NextLoadListener implements LoadingLayout.OnLoadListener {
	final EntryActivity activity;

	NextLoadListener(EntryActivity activity) {
		this.activity = activity;
	}

	public void onLoad() {
		activity.isAnimating = true;
		activity.listView.startAnimation(activity.slideOutToTop);
	}
}
