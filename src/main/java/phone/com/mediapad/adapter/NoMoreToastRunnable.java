/*
 * Shows a fixed CustomToast message with style 4. ResponseParseRunnable posts it when a
 * positive-total response has no usable statuses or the shown list is empty.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class NoMoreToastRunnable implements Runnable
{
	NoMoreToastRunnable(ResponseParseRunnable parent)
	{
		parser = parent;
	}

	@Override
	public final void run()
	{
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText("无更多错过的微博");
		toast.show();
	}

	final ResponseParseRunnable parser;
}
