/*
 * On a background thread, posts the stored login cookie to the exam list endpoint. The cookie is
 * an empty string when none is saved.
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

/** 请求examlist微博列表 */
final class ExamListTask implements Runnable {
	private final String cacheSuffix;
	private final ExamListCallback callback;
	private final Context context;

	ExamListTask(String cacheSuffix, ExamListCallback callback,
			Context context) {
		this.cacheSuffix = cacheSuffix;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void run() {
		Map map = new HashMap();
		map.put("login_cookie", AppConfig.instancePrefs.getString("login_cookie", ""));
		String url = "http://api.feedhost.example/xzsort.php?type=examlist";
		String json = HttpUtil.httpPostForm(url, map);
		if (!TextUtils.isEmpty(json)) {
			// Every non-empty reply is cached under WeiboExamList plus the suffix before it is
			// parsed, so even a reply that fails to parse is stored.
			AppConfig.instanceEditor.putString("WeiboExamList" + cacheSuffix, json).commit();
			if (callback != null) {
				// The list may be null, and the callback receives it unchanged on the UI thread of
				// the Activity passed in.
				final ArrayList list = ExamListLoader.parseExamList(json);
				((Activity) context).runOnUiThread(new ExamListDelivery(this, callback, list));
			}
		}
	}
}
