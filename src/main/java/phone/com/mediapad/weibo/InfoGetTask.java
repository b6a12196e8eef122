package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvilio.mmutils.Md5Util;
import com.belvilio.mmutils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts a signed "get" request to info.php and passes "state" and the "error" text to the callback
 * on the UI thread.
 */
final class InfoGetTask implements Runnable {
    private final InfoResultListener callback;
    private final Context context;

    InfoGetTask(InfoResultListener authListener2, Context context) {
        this.callback = authListener2;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // The time is in seconds, and "sign" hashes that exact string plus a fixed suffix, so
            // "time" and "sign" must come from the same value.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            Map params = new HashMap();
            params.put("type", "get");
            params.put("time", timestamp);
            params.put("sign", Md5Util.md5(timestamp + "SIGN_SALT_PLACEHOLDER"));
            params.put("system", "android");
            String content = HttpUtil.httpPostForm("http://api.reader.newsportal.example/info.php", params);
            // Nothing is delivered if the response is empty, the callback is null or parsing
            // throws. The context must be an Activity.
            if (!TextUtils.isEmpty(content) && this.callback != null) {
                JSONObject result = new JSONObject(content);
                boolean state = result.getString("state").equals("ok");
                String message = result.getString("error");
                ((Activity) this.context).runOnUiThread(new InfoGetCallbackTask(this, this.callback, message, state));
            }
        } catch (Exception e) {
        }
    }
}
