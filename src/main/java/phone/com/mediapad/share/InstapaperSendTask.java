/*
 * Saves the activity's url to Instapaper, using credentials stored in AppConfig by
 * InstapaperAuthTask and the current contentEdit text as the title. A "201" reply posts the
 * success task to the activity's handler; any other reply, including null, posts the failure task.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.Logger;
import java.net.URLEncoder;

final class InstapaperSendTask
        implements Runnable {

    final ShareActivity activity;

    InstapaperSendTask(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void run() {
        // Missing credentials default to empty strings and are still sent, so the reply alone
        // decides the result.
        String username = AppConfig.instancePrefs.getString("instapaper_username", "");
        String pass = AppConfig.instancePrefs.getString("instapaper_password", "");
        String pageUrl = activity.url;
        String pageTitle = activity.contentEdit.getText().toString();
        ShareActivity shareActivity = activity;
        String result = HttpUtil.httpPostEmpty((new StringBuilder()).append("https://www.instapaper.com/api/add?username=").append(URLEncoder.encode(username)).append("&password=").append(URLEncoder.encode(pass)).append("&url=").append(URLEncoder.encode(pageUrl)).append("&title=").append(URLEncoder.encode(pageTitle)).toString());
        Logger.logInfo("InstapaperUtils send result:" + result);
        boolean flag = false;
        if ("201".equals(result)) {
        	flag = true;
        } else if ("403".equals(result)) {
            AppConfig.instanceEditor.remove("instapaper_username").remove("instapaper_password").commit();
        }
        if (flag) {
            activity.handler.post(new InstapaperSendSuccessTask(this));
            return;
        } else {
            activity.handler.post(new InstapaperSendFailureTask(this));
            return;
        }
    }
}
