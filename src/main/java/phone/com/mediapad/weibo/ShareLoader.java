/*
 * shareTo hands the URL, cookie, category id and callback to a CategoryListTask running on a new
 * thread, and parseStringList turns string-list replies into a list.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShareLoader
{
	public static void shareTo(final Context context, final String url, final String cookie, final String catId, final CategoryListCallback callback)
	{
		new Thread(new CategoryListTask(url, cookie, catId, callback, context)).start();
	}
	
	/**
	 * Unlike RightsLoader.parseStringList, an ok reply with an empty array gives an empty list,
	 * which keeps it apart from a failed or non-ok reply (null).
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
					result = new ArrayList<String>();
					if (errorList != null && (errorList.length() > 0))
					{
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
