package phone.com.mediapad.act;

import android.view.animation.Animation;

/**
 * 上一篇从上方滑进来后，触摸重新放行
 */
final class SlideInTopListener implements Animation.AnimationListener {
	final EntryActivity activity;

	SlideInTopListener(EntryActivity activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		EntryActivity.stopAnimating(activity);
	}
}
