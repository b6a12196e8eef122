/*
 * Keeps the user's category id list in a prefs cache. fetchRights refreshes that cache on a new
 * thread, and loadRights reads it back synchronously for the same key.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RightsLoader
{
	public static void fetchRights(final Context context, final String key)
	{
		new Thread(new RightsFetchTask(key, context)).start();
	}
	
	/**
	 * Reads only the cache and calls back before returning, on the caller's thread; an empty cache
	 * gives null, and no fetch is started.
	 */
	public static void loadRights(final String key, final RightsListener callback)
	{
		final String jsonValue = AppConfig.instancePrefs.getString("WeiboCataRight" + key, "");
		if (TextUtils.isEmpty(jsonValue))
		{
			if (callback != null)
				callback.onRights(null);
		}
		else
			if (callback != null)
				callback.onRights(parseStringList(jsonValue));
	}
	
	/**
	 * Uses the same {"state":"ok","error":[...]} shape as the category list, but reads each
	 * element as a string; an empty array or any parse error gives null.
	 */
	static ArrayList<String> parseStringList(final String jsonValue)
	{
		ArrayList<String> result = null;
		
		try
		{
			if ( ! TextUtils.isEmpty(jsonValue))
			{
				final JSONObject contentJson = new JSONObject(jsonValue);
				final String state = contentJson.getString("state");
				if (state.equals("ok"))
				{
					final JSONArray errorList = contentJson.getJSONArray("error");
					if (errorList != null && (errorList.length() > 0))
					{
						result = new ArrayList<String>();
						
						final int count = errorList.length();
						for (int i=0; i<count; i++)
							result.add(errorList.getString(i));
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
