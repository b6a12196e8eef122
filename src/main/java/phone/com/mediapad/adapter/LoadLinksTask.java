/*
 * Keeps adapter.linkDetails in step with the links found in the current statuses. PrefsObjectStore
 * entries, keyed by the prefix weiboLink_ plus the link, serve as a persistent cache.
 * favoritesOnly decides whether rows are unwrapped from Favorite or read as Status directly, and
 * both a row's own text and its retweet's text are scanned. After any network expansion, it posts
 * a data-set notify and, 500 ms later, a relayout of the visible rows.
 */
package phone.com.mediapad.adapter;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.PrefsObjectStore;
import com.sina.weibo.sdk.openapi.models.Favorite;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;
import java.util.regex.Matcher;

import phone.com.mediapad.weibo.WeiboUrlHelper;
import phone.com.mediapad.model.DetailExtraData;

/**
 * Collects every network link in each status and its retweet, seeds linkDetails from stored entries,
 * and, when online, replaces the cache with expanded results. The list hears of it only through
 * handler posts.
 */
final class LoadLinksTask implements Runnable {
    final WeiboListAdapter adapter;
    /**
     * True when the adapter's rows are Favorite wrappers; a wrong value makes the casts below
     * throw ClassCastException.
     */
    private final boolean favoritesOnly;

    LoadLinksTask(WeiboListAdapter adapter, boolean favoritesOnly) {
        this.adapter = adapter;
        this.favoritesOnly = favoritesOnly;
    }

    @Override
    public final void run() {
        int i;
        Status status;
        DetailExtraData extra;
        ArrayList<String> links = new ArrayList();
        for (i = 0; i < this.adapter.statuses.size(); i++) {
            if (this.favoritesOnly) {
                status = ((Favorite) this.adapter.statuses.get(i)).status;
            } else {
                status = (Status) this.adapter.statuses.get(i);
            }
            // The indexOf check skips the regex for text without http. Matches still have to pass
            // URLUtil.isNetworkUrl, which accepts only http and https URLs.
            if (!TextUtils.isEmpty(status.text) && status.text.indexOf("http") != -1) {
                Matcher matcher = this.adapter.urlPattern.matcher(status.text);
                while (matcher.find()) {
                    String link = matcher.group();
                    if (URLUtil.isNetworkUrl(link)) {
                        extra = (DetailExtraData) PrefsObjectStore.loadObject("weiboLink_" + link);
                        if (extra == null) {
                            // Every link is queued for expansion whether stored or not. A stored
                            // entry only seeds linkDetails in the meantime. The same link in several
                            // statuses is queued more than once.
                            links.add(link);
                        } else {
                            links.add(link);
                            this.adapter.linkDetails.put(link, extra);
                        }
                    }
                }
            }
            // The retweet is scanned the same way when it exists and its text contains http.
            if (!(status.retweeted_status == null || TextUtils.isEmpty(status.retweeted_status.text) || status.retweeted_status.text.indexOf("http") == -1)) {
                Matcher matcher = this.adapter.urlPattern.matcher(status.retweeted_status.text);
                while (matcher.find()) {
                    String link = matcher.group();
                    if (URLUtil.isNetworkUrl(link)) {
                        extra = (DetailExtraData) PrefsObjectStore.loadObject("weiboLink_" + link);
                        if (extra == null) {
                            links.add(link);
                        } else {
                            links.add(link);
                            this.adapter.linkDetails.put(link, extra);
                        }
                    }
                }
            }
        }
        // When offline, linkDetails keeps only the stored entries loaded above.
        if (NetworkUtils.isNetworkAvailable(this.adapter.context)) {
            // The whole list, duplicates included, is sent for expansion in one call with the
            // adapter's access token.
            ArrayList<DetailExtraData> extras = WeiboUrlHelper.expandShortUrls(this.adapter.accessToken, links);
            // A null result leaves both linkDetails and the stored entries as they were.
            if (extras != null) {
                // Every stored entry for a link still present in the statuses is nulled first, so
                // after this pass only links returned in extras keep a cached value. Example:
                // links A and B with A stored, and expansion returning only B, leave A's entry
                // null and linkDetails holding just B.
                for (i = 0; i < this.adapter.statuses.size(); i++) {
                    if (this.favoritesOnly) {
                        status = ((Favorite) this.adapter.statuses.get(i)).status;
                    } else {
                        status = (Status) this.adapter.statuses.get(i);
                    }
                    if (!TextUtils.isEmpty(status.text) && status.text.indexOf("http") != -1) {
                        Matcher matcher = this.adapter.urlPattern.matcher(status.text);
                        while (matcher.find()) {
                            String link = matcher.group();
                            if (URLUtil.isNetworkUrl(link)) {
                                PrefsObjectStore.saveObject("weiboLink_" + link, null);
                            }
                        }
                    }
                    if (!(status.retweeted_status == null || TextUtils.isEmpty(status.retweeted_status.text) || status.retweeted_status.text.indexOf("http") == -1)) {
                        Matcher matcher = this.adapter.urlPattern.matcher(status.retweeted_status.text);
                        while (matcher.find()) {
                            String link = matcher.group();
                            if (URLUtil.isNetworkUrl(link)) {
                                PrefsObjectStore.saveObject("weiboLink_" + link, null);
                            }
                        }
                    }
                }
                // linkDetails is rebuilt only from extras, keyed by each result's url field; the
                // entries loaded in the first pass are dropped.
                this.adapter.linkDetails.clear();
                for (i = 0; i < extras.size(); i++) {
                    this.adapter.linkDetails.put(((DetailExtraData) extras.get(i)).url, (DetailExtraData) extras.get(i));
                    PrefsObjectStore.saveObject("weiboLink_" + ((DetailExtraData) extras.get(i)).url, extras.get(i));
                }
            }
        }
        // Both posts go through adapter.handler whether or not the network was available or the
        // expansion succeeded. The relayout runs 500 ms after the notify is posted.
        this.adapter.handler.post(new NotifyDataSetChangedTask(this));
        this.adapter.handler.postDelayed(new RelayoutAfterLoad(this), 500);
    }
}
