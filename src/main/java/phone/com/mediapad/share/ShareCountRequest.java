/*
 * Posts one share-count report as a form. The form carries the saved login_cookie (empty if none
 * is stored), the mid, platform "2" and the share type.
 */
package phone.com.mediapad.share;

import java.util.HashMap;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

final class ShareCountRequest implements Runnable {
    private final String mid;
    private final String type;
    private final String url;

    /**
     * Argument order is mid, type, url, which differs from reportShareCount's url, mid, type;
     * ShareCountReporter reorders them when building this object.
     */
    ShareCountRequest(String mid, String type, String url) {
        this.mid = mid;
        this.type = type;
        this.url = url;
    }

    @Override
    public final void run() {
        HashMap hashMap = new HashMap();
        hashMap.put("login_cookie", AppConfig.instancePrefs.getString("login_cookie", ""));
        hashMap.put("mid", this.mid);
        hashMap.put("platform", "2");
        hashMap.put("type", this.type);
        HttpUtil.httpPostForm(this.url, hashMap);
    }
}
