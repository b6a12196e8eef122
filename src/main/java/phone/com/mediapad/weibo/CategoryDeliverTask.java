/*
 * Runnable that hands a parsed category list to a CategoryListener; CategoryFetchTask posts it
 * with runOnUiThread so the callback runs on the UI thread.
 */
package phone.com.mediapad.weibo;

import java.util.ArrayList;

import phone.com.mediapad.model.CataItem;

final class CategoryDeliverTask implements Runnable
{
	final CategoryFetchTask fetchTask;
	private final CategoryListener callback;
	private final ArrayList<CataItem> categories;
	
	CategoryDeliverTask(final CategoryFetchTask fetchTask, final CategoryListener callback, final ArrayList<CataItem> categories)
	{
		this.fetchTask = fetchTask;
		this.callback = callback;
		this.categories = categories;
	}
	
	@Override
	public final void run()
	{
		// categories is null when the reply failed to parse or its array was empty.
		callback.onCategories(categories);
	}
}
