/*
 * Background step started by PushClickListener. It sends message 3 to PushAct's handler, which
 * closes the activity.
 */
package phone.com.mediapad.act;

import android.os.Message;

final class PushMessageSender implements Runnable {
	final PushClickListener listener;

	PushMessageSender(PushClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		Message message = this.listener.activity.handler.obtainMessage();
		message.what = 3;
		message.sendToTarget();
	}
}
