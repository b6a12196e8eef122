/*
 * Posts a weiborecords count request on whichever thread calls run. It caches the raw reply under
 * WeiboReadCount plus the weibo id. If a callback was given, it hands the text parsed by
 * WeiboReadRecords.parseData to LoadCallback.onText on the activity's UI thread. A null or empty
 * reply changes neither the cache nor the callback.
 */
package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

final class WeiboReadCountTask implements Runnable {
  private final String weiboId;
  private final LoadCallback callback;
  private final Context context;

  WeiboReadCountTask(String weiboId,
                     LoadCallback callback, Context context) {
    this.weiboId = weiboId;
    this.callback = callback;
    this.context = context;
  }

  @Override
  public final void run() {
    Map
        params = new HashMap();
    params.put("action", "weiborecords");
    params.put("type", "count");
    params.put("login_cookie",
        AppConfig.instancePrefs.getString("login_cookie", ""));
    String text = HttpUtil.httpPostForm(
        "http://api.newsapp.example/api_app_user.php",
        params);
    if (!TextUtils.isEmpty(text)) {
      // Example: weiboId 42 stores the reply under WeiboReadCount42. The commit blocks this thread
      // until it is written.
      AppConfig.instanceEditor
          .putString("WeiboReadCount" + this.weiboId, text).commit();
      if (this.callback != null) {
        // The parse runs on this thread, and only the delivery moves to the UI thread. context
        // must be an Activity, or the cast throws ClassCastException.
        String str = WeiboReadRecords.parseData(text);
        ((Activity) this.context).runOnUiThread(
            new StringDeliverTask(this, this.callback, str));
      }
    }
  }
}
