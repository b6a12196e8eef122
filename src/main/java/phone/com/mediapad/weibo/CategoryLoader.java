/*
 * Serves the category list from a JSON cache in prefs and falls back to a network fetch, then
 * parses the server JSON into CataItem objects. loadCategories answers synchronously from the
 * cache. On a cache miss it either reports null or starts CategoryFetchTask, which fills the cache
 * and uses parseCategories to call back on the UI thread later.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import phone.com.mediapad.model.CataItem;

public final class CategoryLoader
{
	/**
	 * Returns null on a cache miss; when cacheOnly is false, the result then arrives only later
	 * through the callback, if the fetch succeeds.
	 */
	public static ArrayList<CataItem> loadCategories(final Context context, final boolean cacheOnly, final CategoryListener callback)
	{
		ArrayList<CataItem> result = null;
		
		final String jsonValue = AppConfig.instancePrefs.getString("WeiboCataList", "");
		if (TextUtils.isEmpty(jsonValue))
		{
			if (cacheOnly)
			{
				if (callback != null)
					callback.onCategories(null);
			}
			else
				fetchCategories(context, callback);
		}
		else
		{
			// A cached value that cannot be parsed gives null, both here and in the callback, and
			// no new fetch is started.
			result = parseCategories(jsonValue);
			if (callback != null)
				callback.onCategories(result);
		}
		return result;
	}
	
	public static void fetchCategories(final Context context, final CategoryListener callback)
	{
		new Thread(new CategoryFetchTask(callback, context)).start();
	}
	
	/**
	 * Expects {"state":"ok","error":[...]}, where each element has id, title, icon and a bgimage
	 * array; the item list is stored under the key error.
	 */
	static ArrayList<CataItem> parseCategories(final String jsonValue)
	{
		ArrayList<CataItem> result = null;
		
		try
		{
			if ( ! TextUtils.isEmpty(jsonValue))
			{
				final JSONObject contentJson = new JSONObject(jsonValue);
				final String state = contentJson.getString("state");
				if (state.equals("ok"))
				{
					final JSONArray errorList = contentJson.getJSONArray("error");
					// A missing array throws into the catch, and an empty array gives null, not an
					// empty list.
					if (errorList != null && (errorList.length() > 0))
					{
						result = new ArrayList<CataItem>();
						
						final int count = errorList.length();
						for (int i=0; i<count; i++)
						{
							final JSONObject obj = errorList.getJSONObject(i);
							// A missing bgimage throws, and the catch then turns the whole result
							// into null, not just this item.
							final JSONArray arr = obj.getJSONArray("bgimage");
							ArrayList<String> resultImg = null;
							if (arr != null && (arr.length() > 0))
							{
								resultImg = new ArrayList<String>();
								final int size = arr.length();
								for (int j=0; j<size; j++)
									resultImg.add(arr.getString(j));
							}
							result.add(new CataItem
								(JsonUtil.getJsonString(obj, "id"), JsonUtil.getJsonString(obj, "title"), resultImg, JsonUtil.getJsonString(obj, "icon")));
						}
					}
				}
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
