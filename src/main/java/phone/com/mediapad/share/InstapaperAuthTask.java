/*
 * Checks Instapaper credentials on the worker thread started by InstapaperLoginClickListener,
 * posting the URL-encoded username and password to the authenticate endpoint. A "200" reply stores
 * both values in AppConfig, posts the success task onto progressLayout, sets result -1 (RESULT_OK)
 * and finishes the activity. Any other reply, including null, posts the failure task and leaves
 * the login screen open.
 */
package phone.com.mediapad.share;

import app.resource.AnimRes;
import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.Logger;
import java.net.URLEncoder;

final class InstapaperAuthTask
        implements Runnable {

    final InstapaperLoginClickListener outer;
    private final String email;
    private final String password;

    InstapaperAuthTask(InstapaperLoginClickListener clickListener, String emailText, String passwordText) {
        outer = clickListener;
        email = emailText;
        password = passwordText;
    }

    @Override
    public final void run() {
        InstapaperLoginAct loginAct = outer.activity;
        String user = email;
        String pass = password;
        boolean flag;
        // Encoding keeps a password such as a&b intact as a%26b, so it cannot split the query into
        // extra parameters.
        String result = HttpUtil.httpPostEmpty((new StringBuilder()).append("https://www.instapaper.com/api/authenticate?username=").append(URLEncoder.encode(user)).append("&password=").append(URLEncoder.encode(pass)).toString());
        Logger.logInfo("InstapaperUtils Login result:" + result);
        // Only the exact string "200" counts as success; the credentials are stored before the
        // activity is closed.
        if ("200".equals(result)) {
            AppConfig.instanceEditor.putString("instapaper_username", user);
            AppConfig.instanceEditor.putString("instapaper_password", pass);
            AppConfig.instanceEditor.commit();
            flag = true;
        } else {
            flag = false;
        }
        if (flag) {
            outer.activity.progressLayout.post(new InstapaperLoginSuccessTask(this));
            outer.activity.setResult(-1);
            outer.activity.finish();
            outer.activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
            return;
        } else {
            outer.activity.progressLayout.post(new InstapaperLoginFailureTask(this));
            return;
        }
    }
}
