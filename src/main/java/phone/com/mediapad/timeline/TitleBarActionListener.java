/*
 * Title bar callbacks for the message screen. A left click finishes the host activity with the
 * stand and down_reduce transition, and a right click does nothing.
 */
package phone.com.mediapad.timeline;

import android.app.Activity;

import app.resource.AnimRes;

import phone.com.mediapad.merge.TitleBarListener;

final class TitleBarActionListener implements TitleBarListener {
	final WeiboMsgFragment owner;

	TitleBarActionListener(WeiboMsgFragment weiboMsgFragment) {
		this.owner = weiboMsgFragment;
	}

	@Override
	public final void onRightClick() {
	}

	@Override
	public final void onLeftClick() {
		((Activity) owner.hostActivity).finish();
		((Activity) owner.hostActivity).overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
	}
}
