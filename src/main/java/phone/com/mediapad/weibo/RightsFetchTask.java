/*
 * Background job that posts the stored login cookie as a form field to the user-category endpoint.
 * It caches the non-empty JSON reply in prefs under WeiboCataRight followed by the key.
 */
package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class RightsFetchTask implements Runnable
{
	private static final String CATEGORY_RIGHTS_URL = "https://api.newsapp.example/sort.php?type=usersort";
	
	private final String key;
	private final RightsListener callback;
	private final Context context;
	
	RightsFetchTask(final String key, final Context context)
	{
		this.key = key;
		// The callback is always null here, so run only refreshes the cache, and
		// RightsLoader.loadRights reads the data from there.
		callback = null;
		this.context = context;
	}
	
	@Override
	public final void run()
	{
		final Map<String, String> params = new HashMap<String, String>();
		// If no cookie is stored, an empty string is sent.
		params.put("login_cookie", AppConfig.instancePrefs.getString("login_cookie", ""));
		
		final String jsonValue = HttpUtil.httpPostForm(CATEGORY_RIGHTS_URL, params);
		if ( ! TextUtils.isEmpty(jsonValue))
		{
			// key only scopes the cache entry and is not sent to the server: key "5" writes
			// WeiboCataRight5.
			AppConfig.instanceEditor.putString("WeiboCataRight" + key, jsonValue).commit();
			if (callback != null)
			{
				final ArrayList<String> array = RightsLoader.parseStringList(jsonValue);
				((Activity)context).runOnUiThread(new RightsDeliverTask(this, callback, array));
			}
		}
	}
}
