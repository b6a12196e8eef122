/*
 * Records that mentions have new statuses and posts the tip update through the adapter's handler,
 * so it runs on the handler's thread.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.helper.NewStatusListener;

final class MyWeiboLoadCallback implements NewStatusListener {

	final InfoDialogGroupAdapter adapter;

	MyWeiboLoadCallback(InfoDialogGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onNewStatus() {
		adapter.myLoadState = 2;
		adapter.handler.post(new ShowMyNewMsgTipTask(this));
	}

}
