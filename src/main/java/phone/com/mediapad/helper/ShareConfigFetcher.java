/*
 * Downloads the share-account settings on a background thread and spreads them over three places:
 * decoded values go into the ShareKeyStore preferences and into the static fields of a_2, and the
 * parsed list goes into the ShareInfoDao table. A run does anything only when NetworkUtils reports
 * a network. It fetches one response with HttpUtil.httpGet and parses it with
 * JsonParser.parseShareAccounts. It then looks up each account type by number through
 * ShareConfigHelper.findItem and decodes each field with ShareConfigHelper.extractValue. The table
 * write comes last, under AppConfig.lock, the same lock ShareConfigHelper.updateShareKey takes to
 * read that table.
 */
package phone.com.mediapad.helper;

import java.util.ArrayList;
import java.util.List;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.NetworkUtils;
import com.tencent.weibo.sdk.android.a_2;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ShareInfoDao;
import phone.com.mediapad.model.ShareItem;

/**
 * Started on its own thread by ShareConfigHelper.fetchShareConfigAsync; every exception is caught
 * and printed, so run never throws.
 */
final class ShareConfigFetcher implements Runnable {

    @Override
    public final void run() {
        try {

            List<ShareItem> list = null;
            String response = null;

            if (NetworkUtils.isNetworkAvailable(AppContext.context)) {

                list = new ArrayList<ShareItem>();

                response = HttpUtil.httpGet("https://api.sharecfg.example/api_share.php");
                if (response != null) {
                    list = JsonParser.parseShareAccounts(response);
                }

                // A null response leaves the empty list made above, so it returns here like an
                // empty parse, before any setter or database write.
                if (list.size() == 0) {
                    return;
                }

                // findItem never returns null; for an absent type it returns a new ShareItem, so
                // each block below guards only on item.keys.
                ShareItem item = ShareConfigHelper.findItem(2, list);
                if (item.keys != null) {
                    ShareKeyStore.getInstance(AppContext.context)
                            .setSinaConsumerKey(ShareConfigHelper.extractValue(item.keys.consumerKey));
                    ShareKeyStore.getInstance(AppContext.context)
                            .setSinaConsumerSecret(ShareConfigHelper.extractValue(item.keys.consumerSecret));
                    ShareKeyStore.getInstance(AppContext.context)
                            .setSinaRedirectUrl(ShareConfigHelper.extractValue(item.keys.redirectUrl));
                }

                item = ShareConfigHelper.findItem(3, list);
                if (item.keys != null) {
                    ShareKeyStore.getInstance(AppContext.context).setWeixinAppId(
                            ShareConfigHelper.extractValue(item.keys.consumerKey));
                }

                // Types 3 and 17 both write through setWeixinAppId; when both carry keys, this
                // later write from type 17 is the one kept.
                item = ShareConfigHelper.findItem(17, list);
                if (item.keys != null) {
                    ShareKeyStore.getInstance(AppContext.context).setWeixinAppId(
                            ShareConfigHelper.extractValue(item.keys.consumerKey));
                }

                item = ShareConfigHelper.findItem(5, list);
                if (item.keys != null) {
                    
                    // These three static fields of a_2 are assigned directly, not stored through
                    // ShareKeyStore.
                    a_2.a = ShareConfigHelper.extractValue(item.keys.consumerKey);
                    a_2.b = ShareConfigHelper.extractValue(item.keys.consumerSecret);
                    a_2.c = ShareConfigHelper.extractValue(item.keys.redirectUrl);
                }

                item = ShareConfigHelper.findItem(7, list);
                if (item.keys != null) {
                    ShareKeyStore.getInstance(AppContext.context).setQqAppId(
                            ShareConfigHelper.extractValue(item.keys.consumerKey));
                }
                
                // As with types 3 and 17, type 18 overwrites the setQqAppId value written from
                // type 7 when both carry keys.
                item = ShareConfigHelper.findItem(18, list);
                if (item.keys != null) {
                    ShareKeyStore.getInstance(AppContext.context).setQqAppId(
                            ShareConfigHelper.extractValue(item.keys.consumerKey));
                }

                item = ShareConfigHelper.findItem(1, list);
                if (item.keys != null) {
                    ShareKeyStore.getInstance(AppContext.context).setDoubanClientId(
                            ShareConfigHelper.extractValue(item.keys.consumerKey));
                    ShareKeyStore.getInstance(AppContext.context)
                            .setDoubanClientSecret(ShareConfigHelper.extractValue(item.keys.consumerSecret));
                    ShareKeyStore.getInstance(AppContext.context).setDoubanRedirectUri(
                            ShareConfigHelper.extractValue(item.keys.redirectUrl));
                }

                item = ShareConfigHelper.findItem(10, list);
                if (item.keys != null) {
                    ShareKeyStore.getInstance(AppContext.context).setEvernoteConsumerKey(
                            ShareConfigHelper.extractValue(item.keys.consumerKey));
                    ShareKeyStore.getInstance(AppContext.context).setEvernoteConsumerSecret(
                            ShareConfigHelper.extractValue(item.keys.consumerSecret));
                }

                // AppConfig.lock keeps this replaceAll from overlapping the getAll in
                // ShareConfigHelper.updateShareKey; the list is stored as parsed, with no
                // extractValue applied to its fields.
                synchronized (AppConfig.lock) {

                    final ShareInfoDao dao = new ShareInfoDao(AppContext.context);
                    dao.replaceAll(list);
                    dao.closeDb();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
