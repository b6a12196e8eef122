package phone.com.mediapad.act;

import android.view.animation.Animation;

/**
 * 本篇向下滑出后换成上一篇，让它从上方滑进来
 */
final class SlideOutBottomListener implements Animation.AnimationListener {
	final EntryActivity activity;

	SlideOutBottomListener(EntryActivity activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		EntryActivity.showEntryAt(activity, activity.currentIndex - 1);
		activity.listView.startAnimation(activity.slideInFromTop);
	}
}
