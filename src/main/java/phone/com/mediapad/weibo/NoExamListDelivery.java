/*
 * Runs on the UI thread and passes the parsed recommended list, which may be null, to the
 * callback.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

/** 返回主线程 */
final class NoExamListDelivery implements Runnable {
	final NoExamListTask owner;
	private final NoExamListCallback callback;
	private final ArrayList list;
	
	NoExamListDelivery(NoExamListTask owner, NoExamListCallback callback, ArrayList list) {
		this.owner = owner;
		this.callback = callback;
		this.list = list;
	}

	@Override
	public final void run() {
		callback.onLoaded(list);
	}
}
