/*
 * Turns JSON array text into a list of UserEntry objects, copying screen_name, followers_count and
 * uid from each element as strings through JsonUtil.getJsonString, in array order.
 */
package phone.com.mediapad.helper;

import java.util.ArrayList;

import com.belvilio.mmutils.JsonUtil;
import org.json.JSONArray;
import org.json.JSONObject;
import phone.com.mediapad.model.UserEntry;

public final class UserListParser {

	public static ArrayList parseUserList(String initList) {
		ArrayList list = new ArrayList();
		try {

			JSONArray arrays = new JSONArray(initList);
			int size = arrays.length();
			for (int i = 0; i < size; i++) {
				JSONObject jsonObject = arrays.getJSONObject(i);
				if (jsonObject != null) {
					UserEntry user = new UserEntry();
					user.name = JsonUtil.getJsonString(jsonObject, "screen_name");
					user.followers = JsonUtil.getJsonString(jsonObject,
							"followers_count");
					user.uid = JsonUtil.getJsonString(jsonObject, "uid");
					list.add(user);
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
			// Any parse failure returns null, not a partial list; an empty array gives an empty
			// list.
			list = null;
		}
		return list;
	}
}
