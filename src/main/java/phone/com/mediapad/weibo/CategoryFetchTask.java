/*
 * Background job that downloads the category list and caches the raw JSON reply in prefs under
 * WeiboCataList. When a listener was given, it also parses the reply and posts the result to the
 * UI thread.
 */
package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

import java.util.ArrayList;

import phone.com.mediapad.model.CataItem;

final class CategoryFetchTask implements Runnable
{
	private static final String CATEGORY_ARRAY_URL = "http://api.newsapp.example/sort.php?type=listnew";
	
	private final CategoryListener callback;
	private final Context context;
	
	CategoryFetchTask(final CategoryListener callback, final Context context)
	{
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	public final void run()
	{
		// Runs on the thread started by CategoryLoader.fetchCategories, which keeps this blocking
		// HTTP call off the UI thread.
		final String jsonValue = HttpUtil.httpPostEmpty(CATEGORY_ARRAY_URL);
		// A null or empty reply leaves the cache unchanged, and then the listener is never called.
		if ( ! TextUtils.isEmpty(jsonValue))
		{
			AppConfig.instanceEditor.putString("WeiboCataList", jsonValue).commit();
			if (callback != null)
			{
				// Parsing happens on the worker thread; context must be an Activity, or the cast
				// on the next line throws.
				final ArrayList<CataItem> categories = CategoryLoader.parseCategories(jsonValue);
				((Activity)context).runOnUiThread(new CategoryDeliverTask(this, callback, categories));
			}
		}
	}
}
