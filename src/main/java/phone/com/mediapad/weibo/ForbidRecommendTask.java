/*
 * Asks the server, through an isforbit form post, for the recommend-forbid state and stores the
 * answer as a boolean preference keyed by the task's id. Only an ok or no reply changes the stored
 * value. Any other state, and any exception, leaves the preference as it was. Nothing is reported
 * back to the caller.
 */
package phone.com.mediapad.weibo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

final class ForbidRecommendTask implements Runnable {
  final SocialRequester owner;
  private final String url;
  private final String id;

  ForbidRecommendTask(SocialRequester owner, String url, String id) {
    this.owner = owner;
    this.url = url;
    this.id = id;
  }

  @Override
  public final void run() {
    try {
      Map map = new HashMap();
      map.put("type", "isforbit");
      map.put("login_cookie", AppConfig.instancePrefs
          .getString("login_cookie", ""));
      String text = HttpUtil.httpPostForm(this.url, map);
      JSONObject jsonObject = new JSONObject(text);
      // A missing or JSON-null state gives "", which matches neither branch below, so nothing is
      // written.
      String val = jsonObject.isNull("state") ? "" : jsonObject.getString("state");
      if (val.equalsIgnoreCase("ok")) {
        // Example: id 15 writes SP_KEY_FORBIT_RECOMMEND_15 = true. commit writes synchronously on
        // this thread.
        AppConfig.instanceEditor.putBoolean(
            "SP_KEY_FORBIT_RECOMMEND_" + this.id, true).commit();
      } else if (val.equalsIgnoreCase("no")) {
        AppConfig.instanceEditor.putBoolean(
            "SP_KEY_FORBIT_RECOMMEND_" + this.id, false).commit();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
