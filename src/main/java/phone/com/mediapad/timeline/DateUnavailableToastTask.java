/*
 * Runnable that only shows the weibo_list_date_can_not_show toast from the application context.
 * Because it is a Runnable, it can be posted to a handler and run later on that handler's thread.
 */
package phone.com.mediapad.timeline;

import app.resource.StringRes;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class DateUnavailableToastTask implements Runnable {
	final WeiboListFragment owner;

	DateUnavailableToastTask(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void run() {
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText(StringRes.weibo_list_date_can_not_show);
		toast.show();
	}
}
