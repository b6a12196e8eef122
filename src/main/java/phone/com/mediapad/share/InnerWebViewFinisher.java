/*
 * Handles title bar clicks for InnerWebViewActivity: the left button closes it with a slide
 * transition, and the right button does nothing.
 */
package phone.com.mediapad.share;

import app.resource.AnimRes;
import phone.com.mediapad.merge.TitleBarListener;

final class InnerWebViewFinisher implements TitleBarListener {
	final InnerWebViewActivity activity;

	InnerWebViewFinisher(final InnerWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeftClick() {
		activity.finish();
		// Called right after finish() so that these animations replace the default closing
		// transition.
		activity.overridePendingTransition(AnimRes.push_left_in,
				AnimRes.push_right_out);
	}

	@Override
	public final void onRightClick() {

	}
}
