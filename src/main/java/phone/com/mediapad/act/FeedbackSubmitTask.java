/*
 * Submits feedback in the background. It builds a form with fixed app and device fields, the
 * package version name, the OS release, the trimmed text, a random id and, when present, the login
 * cookie, then posts it over HTTP. The JSON reply decides which runnable is posted to the
 * activity's handler: success, server message or generic failure. The finally block clears the
 * sent flag on every path, so the user can send again.
 */
package phone.com.mediapad.act;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

final class FeedbackSubmitTask implements Runnable {
    final FeedbackSendClickListener clickListener;

    FeedbackSubmitTask(FeedbackSendClickListener feedbackSendClickListener) {
        clickListener = feedbackSendClickListener;
    }

    @Override
    public final void run() {
        Map<String, String> feedbackMap = new HashMap<String, String>();
        feedbackMap.put("app", "sampleapp");
        feedbackMap.put("device", "android");
        // If the package lookup fails this stays empty, and the form is still sent.
        String versionName = "";
        try {
            versionName = clickListener.feedbackAct.getPackageManager().getPackageInfo(clickListener.feedbackAct.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        feedbackMap.put("app_version", versionName);
        // The OS release string is sent under the key ios.
        feedbackMap.put("ios", Build.VERSION.RELEASE);
        feedbackMap.put("content", clickListener.feedbackAct.feedbackText.getText().toString()
                .trim());
        // A new random id is made for each submission, so it differs across sends.
        feedbackMap.put("device_id", UUID.randomUUID().toString());
        if (!AppConfig.instancePrefs.getString("login_cookie", "").equals("")) {
            // 获取登录cookie
            feedbackMap.put("login_cookie",
                    AppConfig.instancePrefs.getString("login_cookie", ""));
        }

        String result = HttpUtil.httpPostForm("https://api.sampleapp.example/user_feedback.php", feedbackMap);
        try {
            JSONObject jsonObj = new JSONObject(result);
            // getInt throws if success is missing or not a number. That lands in the catch and
            // ends in the generic failure toast.
            int success = jsonObj.getInt("success");
            String msg = "";
            // An absent or JSON-null msg leaves msg empty, which selects the generic failure
            // branch.
            if (!jsonObj.isNull("msg"))
                msg = jsonObj.getString("msg");
            // For example, a reply with success 0 and msg x posts FeedbackErrorRunnable with x,
            // and success 1 posts FeedbackSuccessRunnable whatever msg holds.
            if (success == 1) {
                clickListener.feedbackAct.handler.post(new FeedbackSuccessRunnable(this));
                return;
            } else if (!TextUtils.isEmpty(msg)) {
                clickListener.feedbackAct.handler.post(new FeedbackErrorRunnable(this, msg));
                // The return does not skip the finally block, so the flag is cleared there as
                // well.
                clickListener.feedbackAct.sent = false;
                return;
            } else {
                clickListener.feedbackAct.handler.post(new FeedbackFailRunnable(this));
                clickListener.feedbackAct.sent = false;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            clickListener.feedbackAct.sent = false;
        }
        // Reached only when reading the reply threw, for example on a result that is not valid
        // JSON.
        clickListener.feedbackAct.handler.post(new FeedbackFailRunnable(this));
    }
}
