/*
 * Requests one page of the hot list with an empty POST that carries the page number and page size
 * in the query string.
 */
package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

/** 请求热门微博列表 */
final class HotListTask implements Runnable {
	private final int page;
	private final int perPage;
	private final HotListCallback callback;
	private final Context context;

	HotListTask(int page, int perPage, HotListCallback callback,
			Context context) {
		this.page = page;
		this.perPage = perPage;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void run() {
		String url = "http://api.feedhost.example/weibo.php?pagenum="
				+ page + "&perpage=" + perPage;
		String json = HttpUtil.httpPostEmpty(url);
		if (!TextUtils.isEmpty(json)) {
			// Only replies for page 1 are cached, always under the same WeiboHotList key, so each
			// fresh first page replaces the previous one.
			if (page == 1)
				AppConfig.instanceEditor.putString("WeiboHotList", json).commit();
			// Without a callback, a page 1 fetch only refreshes that cache and other pages do
			// nothing further.
			if (callback != null) {
				final ArrayList list = HotListLoader.parseStringList(json);
				((Activity) context).runOnUiThread(new HotListDelivery(this, callback, list));
			}
		}
	}
}
