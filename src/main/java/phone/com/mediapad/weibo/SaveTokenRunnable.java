/*
 * Background job that uploads the Weibo OAuth token fields to the server and reports the reply on
 * the UI thread. The token, expiry time, uid and refresh token are packed as strings into one JSON
 * text and sent with a time-based signature. The reply's state and error go to
 * PendingCallbackTask. An empty reply, a null callback or any exception leaves the callback
 * uncalled.
 */
package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.Md5Util;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.HashMap;

import org.json.JSONObject;

final class SaveTokenRunnable implements Runnable {
	private final Context context;
	private final Oauth2AccessToken token;
	private final InfoResultListener callback;
	
	SaveTokenRunnable(Oauth2AccessToken token, InfoResultListener callback, Context context) {
		this.token = token;
		this.callback = callback;
		this.context = context;
	}
	
	public final void run() {
		try {
			JSONObject jsonObject = new JSONObject();
			// Appending "" turns each value into a string, so a null part is stored as the text
			// null instead of dropping the key.
			jsonObject.put("Token", token.getToken()+"");
			jsonObject.put("ExpiresTime", token.getExpiresTime()+"");
			jsonObject.put("Uid", token.getUid()+"");
			jsonObject.put("RefreshToken", token.getRefreshToken()+"");
			String saveValue = jsonObject.toString();
			// time is Unix seconds, and sign is Md5Util.md5 of that time with a fixed suffix
			// appended, so both change every second.
			String time = System.currentTimeMillis() / 1000 + "";
			String sign = Md5Util.md5(time + "YOUR_SIGN_SALT");
			HashMap hashMap = new HashMap();
			hashMap.put("type", "save");
			hashMap.put("time", time);
			hashMap.put("sign", sign);
			hashMap.put("text", saveValue);
			hashMap.put("system", "android");
			String response = HttpUtil.httpPostForm("https://api.reader.example/info.php", hashMap);
			
			if (!TextUtils.isEmpty(response) && callback != null) {
				JSONObject responseObject = new JSONObject(response);
				boolean ok = responseObject.getString("state").equals("ok");
				// getString throws if error is missing, and the empty catch then means no
				// callback.
				String error = responseObject.getString("error");
				((Activity)context).runOnUiThread(new PendingCallbackTask(this, callback, error, ok));
			}
		} catch (Exception e) {
		}
	}
}
