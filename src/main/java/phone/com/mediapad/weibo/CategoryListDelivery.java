/*
 * Posted to the UI thread by the category list task, it hands the parsed list to the caller's
 * callback there.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

final class CategoryListDelivery implements Runnable {
	final CategoryListTask owner;
	private final CategoryListCallback callback;
	private final ArrayList list;
	
	CategoryListDelivery(CategoryListTask owner, CategoryListCallback callback, ArrayList list) {
		this.owner = owner;
		this.callback = callback;
		this.list = list;
	}

	@Override
	public final void run() {
		callback.onLoaded(list);
	}
}
