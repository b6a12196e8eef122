package phone.com.mediapad.weibo;

import com.belvilio.mmutils.GlobalState;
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
        params.put("login_cookie", GlobalState.prefs.getString("login_cookie", ""));
        HttpUtil.post("http://api.reader.newsportal.example/xzsort.php?type=notexists", params);
    }
}
