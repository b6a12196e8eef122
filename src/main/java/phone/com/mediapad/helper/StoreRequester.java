package phone.com.mediapad.helper;

import android.content.Context;
import android.os.Handler;

import phone.com.mediapad.weibo.WeiboReadRecords;

/**
 * 把文章收藏同步到应用服务器：收藏的就是文章所附微博（linkId），记在用户的 weiborecords 里。
 * 未登录时不发请求
 */
public final class StoreRequester {
	final Handler handler;

	public StoreRequester(Handler handler) {
		this.handler = handler;
	}

	/** type 1 收藏，2 取消收藏 */
	public final void send(Context context, String url, int type, String linkId) {
		WeiboReadRecords records = new WeiboReadRecords();
		if (type == 1) {
			records.addRecord(context, url, linkId, null);
		} else if (type == 2) {
			records.cancelRecord(context, url, linkId, null);
		}
	}
}
