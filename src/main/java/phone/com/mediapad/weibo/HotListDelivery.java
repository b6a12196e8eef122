/*
 * Runs on the UI thread and passes the parsed hot list, which may be null, to the callback.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

/** 返回主线程 */
final class HotListDelivery implements Runnable {
	final HotListTask owner;
	private final HotListCallback callback;
	private final ArrayList list;
	
	HotListDelivery(HotListTask owner, HotListCallback callback, ArrayList list) {
		this.owner = owner;
		this.callback = callback;
		this.list = list;
	}

	@Override
	public final void run() {
		callback.onLoaded(list);
	}
}
