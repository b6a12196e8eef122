/*
 * Background job that asks the server to remove read records for the given ids and reports the
 * outcome on the UI thread. run builds a form with action weiborecords, type "cancle", the stored
 * login cookie and the ids. It passes the form to HttpUtil.httpPostForm for url and parses the
 * reply as JSON. A state of ok posts CancelSucceededCallback. Any other state, a missing state key
 * or any exception posts CancelFailedCallback. Neither is posted when listener is null.
 */
package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class CancelRecordRequest implements Runnable {
	private final Context context;
	private final String ids;
	private final String url;
	private final LoadCallback listener;
	final WeiboReadRecords owner;
	
	CancelRecordRequest(WeiboReadRecords owner, String id, String url, LoadCallback listener, Context context) {
		this.owner = owner;
		this.ids = id;
		this.url = url;
		this.listener = listener;
		this.context = context;
	}
	
	public final void run() {
		try {
			Map map = new HashMap();
			map.put("action", "weiborecords");
			map.put("type", "cancle");
			map.put("login_cookie", AppConfig.instancePrefs.getString("login_cookie", ""));
			map.put("ids", ids);
			String text = HttpUtil.httpPostForm(url, map);
			JSONObject jsonobject = new JSONObject(text);

			if (jsonobject.getString("state").equals("ok")) {
				if (listener != null) {
					((Activity) context).runOnUiThread(new CancelSucceededCallback(this, listener, ids));
				}
				// Returning here keeps the failure path below from also reporting.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (listener != null) {
			((Activity) context).runOnUiThread(new CancelFailedCallback(this, listener, ids));
		}
	}
}
