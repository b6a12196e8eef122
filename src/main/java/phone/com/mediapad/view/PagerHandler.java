/*
 * A Handler bound to a pager whose handleMessage only calls Handler's default, so messages have no
 * effect here.
 */
package phone.com.mediapad.view;

import android.os.Handler;
import android.os.Message;

final class PagerHandler extends Handler {

	final MyViewPager pager;

	PagerHandler(MyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
