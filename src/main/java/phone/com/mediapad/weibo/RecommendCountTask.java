/*
 * Fetches a recommend count for one id with an HTTP GET and reports it through
 * ActionCallback.onCount. The count is the integer stored under the reply's error key. It is
 * reported only when the state is ok (any case) and that key is present. Otherwise, and on any
 * exception, no callback fires. When queued by SocialRequester, onCount runs on a pool thread.
 */
package phone.com.mediapad.weibo;

import org.json.JSONObject;

import com.belvilio.mmutils.HttpUtil;

final class RecommendCountTask implements Runnable {
  final SocialRequester owner;
  private final String id;
  private final ActionCallback callback;

  RecommendCountTask(SocialRequester owner, String id,
                     ActionCallback callback) {
    this.owner = owner;
    this.id = id;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      String state;
      String text = HttpUtil
          .httpGet("http://api.newsapp.example/recommend.php?type=getcount&id="
              + this.id);
      JSONObject jsonObject = new JSONObject(text);
      // A missing or JSON-null state becomes "", so the ok check fails quietly instead of
      // throwing.
      if (jsonObject.isNull("state")) {
        state = "";
      } else {
        state = jsonObject.getString("state");
      }
      if (state.equalsIgnoreCase("ok")) {
        if (!jsonObject.isNull("error")) {
          int n = jsonObject.getInt("error");
          if (this.callback != null) {
            this.callback.onCount(n);
          }
        }
      }
      if (this.callback != null) {
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (this.callback != null) {
      }
    }
  }
}
