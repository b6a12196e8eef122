package phone.com.mediapad.weibo;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the id with the saved login cookie, or with an empty cookie if none is saved. It runs on
 * whatever thread starts it.
 */
final class NotExistsReporter implements Runnable {
    private final String postId;

    NotExistsReporter(String str) {
        this.postId = str;
    }

    @Override
    public final void run() {
        Map params = new HashMap();
        params.put("id", this.postId);
        params.put("login_cookie", AppConfig.instancePrefs.getString("login_cookie", ""));
        HttpUtil.httpPostForm("http://api.reader.newsportal.example/xzsort.php?type=notexists", params);
    }
}
