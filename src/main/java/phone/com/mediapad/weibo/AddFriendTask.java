/*
 * Sends an add form post to the given URL and turns the JSON reply into ActionCallback calls. A
 * state of ok (any case) with a count key reports onAdded(id, sid, count). Any other state shows
 * the reply's error text through a toast posted to the owner's handler, then reports onResult(id,
 * false). Any exception, including a reply with no error key, also reports failure. When
 * SocialRequester runs the task, the callbacks fire on a pool thread, not on the handler's thread.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

final class AddFriendTask implements Runnable {
  /** Requester whose handler shows the error toast. */
  final SocialRequester owner;
  private final String id;
  private final String uid;
  private final String sid;
  private final String url;
  private final ActionCallback callback;
  private final Context context;

  AddFriendTask(SocialRequester owner, String id, String uid, String sid,
                String url, ActionCallback callback, Context context) {
    this.owner = owner;
    this.id = id;
    this.uid = uid;
    this.sid = sid;
    this.url = url;
    this.callback = callback;
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      String state;
      Map params = new HashMap();
      params.put("type", "add");
      params.put("login_cookie", AppConfig.instancePrefs
          .getString("login_cookie", ""));
      params.put("login_cookie", AppConfig.instancePrefs.getString(
          "login_cookie", ""));
      params.put("id", this.id);
      params.put("uid", this.uid);
      // sid is sent only when it is non-empty, so both null and "" leave the parameter out.
      if (!TextUtils.isEmpty(this.sid)) {
        params.put("sid", this.sid);
      }
      String text = HttpUtil.httpPostForm(this.url, params);
      JSONObject jsonObject = new JSONObject(text);
      // A missing or JSON-null state becomes "", so the ok test below takes the failure branch
      // instead of throwing.
      if (jsonObject.isNull("state")) {
        state = "";
      } else {
        state = jsonObject.getString("state");
      }
      if (state.equalsIgnoreCase("ok")) {
        // With an ok state but no count key, no callback fires at all.
        if (!jsonObject.isNull("count")) {
          int n = jsonObject.getInt("count");
          if (this.callback != null) {
            this.callback.onAdded(this.id, this.sid, n);
          }
        }
      } else {
        // getString throws if error is absent. That lands in the catch, which still reports
        // failure but shows no toast.
        String string = jsonObject.getString("error");
        // The post only queues the toast. The failure callback below runs at once on this thread
        // and does not wait for the toast.
        this.owner.handler.post(
            new AddErrorToastTask(this, this.context, string));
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
