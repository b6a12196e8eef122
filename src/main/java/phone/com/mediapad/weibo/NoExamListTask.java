/*
 * On a background thread, posts the id and count form fields to the recommended list endpoint,
 * then caches the reply and delivers it as a parsed list.
 */
package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

/** 请求推荐微博 */
final class NoExamListTask implements Runnable {
	private final String id;
	private final String count;
	private final NoExamListCallback callback;
	private final Context context;

	NoExamListTask(String id, String count,
			NoExamListCallback callback, Context context) {
		this.id = id;
		this.count = count;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void run() {
		Map map = new HashMap();
		map.put("id", id);
		map.put("count", count);
		String url = "http://api.feedhost.example/xzsort.php?type=noexamlist";
		String json = HttpUtil.httpPostForm(url, map);
		if (!TextUtils.isEmpty(json)) {
			// Only the id "0" reply is cached. For example, count 10 gives the key
			// NetFriendRecommendListUtils_0_10.
			if (id.equals("0"))
				AppConfig.instanceEditor.putString("NetFriendRecommendListUtils_" + id + "_" + count, json).commit();
			// The context must be an Activity for runOnUiThread, and the list handed over may be
			// null.
			if (callback != null) {
				final ArrayList list = NoExamListLoader.parseStringList(json);
				((Activity) context).runOnUiThread(new NoExamListDelivery(this, callback, list));
			}
		}
	}
}
