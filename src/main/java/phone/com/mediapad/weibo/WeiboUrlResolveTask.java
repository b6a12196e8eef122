package phone.com.mediapad.weibo;

import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.json.JSONObject;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;

/**
 * Looks up the long link for a weibo id, caches it and reports it on the worker thread.
 */
final class WeiboUrlResolveTask implements Runnable {
    private final Oauth2AccessToken token;
    private final String weiboId;
    private final ResultCallback resultCallback;

    WeiboUrlResolveTask(Oauth2AccessToken oauth2AccessToken, String str, ResultCallback resultCallback) {
        this.token = oauth2AccessToken;
        this.weiboId = str;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        try {
            // The whole request URL, access token included, is the cache key, so a new token
            // misses the cache.
            String url = "http://api.reader.newsportal.example/weibo_get.php?access_token=" + this.token.getToken() + "&id=" + this.weiboId;
            String url_long;
            // Database work goes under dbLock, and the database is opened and closed for each
            // access.
            synchronized (AppConfig.lock) {
                JsonCacheDao cache = new JsonCacheDao(AppContext.context);
                url_long = cache.getContent(url);
                cache.closeDb();
            }
            if (TextUtils.isEmpty(url_long)) {
                String content = HttpUtil.httpGet(url);
                if (!TextUtils.isEmpty(content)) {
                    JSONObject result = new JSONObject(content);
                    if (result.getString("state").equals("ok")) {
                        url_long = result.getString("error");
                        // What gets cached and reported is the shortened link, or the long one if
                        // shortening failed.
                        url_long = WeiboUrlHelper.shortenUrl(this.token, url_long);
                        synchronized (AppConfig.lock) {
                            JsonCacheDao cache = new JsonCacheDao(AppContext.context);
                            cache.saveContent(url, url_long);
                            cache.closeDb();
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(url_long)) {
                this.resultCallback.onResult(url_long);
                return;
            }
        } catch (Exception e) {
        }
        // Reached when nothing was cached or fetched, "state" was not "ok", or a step threw.
        this.resultCallback.onResult(null);
    }
}
