package phone.com.mediapad.act;

import android.view.animation.Animation;

/**
 * 下一篇从下方滑进来后，触摸重新放行
 */
final class SlideInBottomListener implements Animation.AnimationListener {
	final EntryActivity activity;

	SlideInBottomListener(EntryActivity activity) {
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
