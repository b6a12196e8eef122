/*
 * Starts the recommended list request for an id and count on a new thread and parses its reply
 * into a list of strings.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** 推荐微博列表加载器 */
public final class NoExamListLoader {

	/**
	 * An "ok" reply turns each "error" array entry into a string, and an empty array gives an
	 * empty list. Empty input, another state or an exception returns null.
	 */
	static ArrayList parseStringList(String res) {
		boolean isEmpty = (TextUtils.isEmpty(res));
		try {
			if (!isEmpty) {
				JSONObject obj = new JSONObject(res);
				if (obj.getString("state").equals("ok")) {
					JSONArray array = obj.getJSONArray("error");
					ArrayList list = new ArrayList();
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							/* parse item */
							list.add(array.getString(i));
						}
					}
					return list;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static void load(Context c, final String id, final String count,
			final NoExamListCallback callback) {
		new Thread(new NoExamListTask(id, count, callback, c)).start();
	}
}
