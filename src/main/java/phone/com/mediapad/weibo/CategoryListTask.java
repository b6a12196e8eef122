/*
 * On a background thread, posts the sid, id and count form fields to the category list endpoint. A
 * non-empty reply is cached when id is "0". If a callback is set, the reply is then parsed and the
 * list is delivered on the UI thread.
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

/** 请求分类微博列表 */
final class CategoryListTask implements Runnable {
	private final String sid;
	private final String id;
	private final String count;
	private final CategoryListCallback callback;
	private final Context context;

	CategoryListTask(String sid, String id, String count,
			CategoryListCallback callback, Context context) {
		this.sid = sid;
		this.id = id;
		this.count = count;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void run() {
		Map map = new HashMap();
		map.put("sid", sid);
		map.put("id", id);
		map.put("count", count);
		String url = "http://api.feedhost.example/xzsort.php?type=sidlist";
		String json = HttpUtil.httpPostForm(url, map);
		if (!TextUtils.isEmpty(json)) {
			// Only the id "0" request is cached, keyed by sid, id and count. For example, sid 3
			// and count 20 give the key CataWeiboList_3_0_20.
			if (id.equals("0"))
				AppConfig.instanceEditor.putString("CataWeiboList_" + sid + "_" + id + "_" + count, json).commit();
			// The context must be an Activity, since delivery goes through runOnUiThread.
			if (callback != null) {
				final ArrayList list = ShareLoader.parseStringList(json);
				((Activity) context).runOnUiThread(new CategoryListDelivery(this, callback, list));
			}
		}
	}
}
