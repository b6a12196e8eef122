package phone.com.mediapad.act;

import phone.com.mediapad.view.pull.LoadingLayout;

/**
 * 拉开上一篇那一栏后松手：本篇向下滑出，滑完换成上一篇
 */
final class PreviousLoadListener implements LoadingLayout.OnLoadListener {
	final EntryActivity activity;

	PreviousLoadListener(EntryActivity activity) {
		this.activity = activity;
	}

	public void onLoad() {
		activity.isAnimating = true;
		activity.listView.startAnimation(activity.slideOutToBottom);
	}
}
