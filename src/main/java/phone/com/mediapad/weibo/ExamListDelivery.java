/*
 * Runs on the UI thread and hands the parsed exam list, which may be null, to the callback.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

/** 返回主线程 */
final class ExamListDelivery implements Runnable {
	final ExamListTask owner;
	private final ExamListCallback callback;
	private final ArrayList list;
	
	ExamListDelivery(ExamListTask owner, ExamListCallback callback, ArrayList list) {
		this.owner = owner;
		this.callback = callback;
		this.list = list;
	}

	@Override
	public final void run() {
		callback.onLoaded(list);
	}
}
