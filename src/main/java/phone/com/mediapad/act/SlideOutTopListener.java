package phone.com.mediapad.act;

import android.view.animation.Animation;

/**
 * 本篇向上滑出后换成下一篇，让它从下方滑进来
 */
final class SlideOutTopListener implements Animation.AnimationListener {
	final EntryActivity activity;

	SlideOutTopListener(EntryActivity activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		EntryActivity.showEntryAt(activity, activity.currentIndex + 1);
		activity.listView.startAnimation(activity.slideInFromBottom);
	}
}
