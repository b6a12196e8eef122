/*
 * Makes the own-posts new-message tip visible; MyWeiboLoadCallback posts it to the handler's
 * thread.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class ShowMyNewMsgTipTask implements Runnable {

	final MyWeiboLoadCallback task;

	ShowMyNewMsgTipTask(MyWeiboLoadCallback task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.adapter.myNewMsgTip.setVisibility(View.VISIBLE);
	}

}
