/*
 * Sends a forbit form post for one id and reports the outcome through ActionCallback.onResult:
 * true when the reply's state is ok in any case, false otherwise. On a non-ok reply, the server's
 * error text is shown through a toast posted to the owner's handler before the failure callback.
 * On any exception, including a reply without an error key, only the failure callback runs and no
 * toast is shown. When queued by SocialRequester, the callbacks run on a pool thread.
 */
package phone.com.mediapad.weibo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

final class BlockUserTask implements Runnable {
  /** Requester whose handler shows the error toast. */
  final SocialRequester owner;
  private final String id;
  private final String url;
  private final ActionCallback callback;
  private final Context context;

  BlockUserTask(SocialRequester owner, String id, String url,
                ActionCallback callback, Context context) {
    this.owner = owner;
    this.id = id;
    this.url = url;
    this.callback = callback;
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      String state;
      Map params = new HashMap();
      params.put("type", "forbit");
      params.put("login_cookie", AppConfig.instancePrefs
          .getString("login_cookie", ""));
      params.put("id", this.id);
      String text = HttpUtil.httpPostForm(this.url, params);
      JSONObject jsonObject = new JSONObject(text);
      // A missing or JSON-null state maps to "", which the ok test treats as failure.
      if (jsonObject.isNull("state")) {
        state = "";
      } else {
        state = jsonObject.getString("state");
      }
      if (state.equalsIgnoreCase("ok")) {
        if (this.callback != null) {
          this.callback.onResult(this.id, true);
        }
      } else {
        String string = jsonObject.getString("error");
        // Only queued here. The toast appears later on the handler's thread, after the callback
        // below may already have run.
        this.owner.handler.post(
            new BlockErrorToastTask(this, this.context, string));
        if (this.callback != null) {
          this.callback.onResult(this.id, false);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (this.callback != null) {
        this.callback.onResult(this.id, false);
      }
    }
  }
}
