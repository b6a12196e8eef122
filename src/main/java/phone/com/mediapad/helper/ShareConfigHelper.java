/*
 * Helpers for the share-account configuration: they decode stored values, pick an account entry by
 * numeric type, start the background fetch, and copy one account's keys from the local table into
 * ShareKeyStore or the static fields of a_2. fetchShareConfigAsync starts a ShareConfigFetcher
 * thread, which uses extractValue and findItem. updateShareKey reads the ShareInfoDao table that
 * the fetcher fills, under the same AppConfig.lock. It reports whether it overwrote anything, so a
 * caller can tell whether keys changed.
 */
package phone.com.mediapad.helper;

import java.util.List;

import com.belvilio.mmutils.AppConfig;
import com.tencent.weibo.sdk.android.a_2;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ShareInfoDao;
import phone.com.mediapad.model.ShareItem;

public final class ShareConfigHelper {

    /**
     * Returns "" for null or for input of five characters or fewer. Otherwise it decodes with
     * Base64Decoder.decode, drops the first five characters of the result and trims the rest;
     * decoded text "xxxxxab12 " yields "ab12". The decoded text must have at least five
     * characters, or substring throws.
     */
    public static String extractValue(String encoded) {
        String value = "";
        if (encoded != null && encoded.length() > 5) {

            value = Base64Decoder.decode(encoded).substring(5);
            value = value.trim();
        } else {
            value = "";
        }

        return value;
    }

    /**
     * Linear search that returns the first entry whose type equals shareAccountType, so later
     * duplicates are ignored. It never returns null: a null list, an empty list or no match gives
     * a new ShareItem. Elements are cast one by one, so a non-ShareItem element throws
     * ClassCastException.
     */
    public static ShareItem findItem(int shareAccountType, List list) {
        ShareItem item = new ShareItem();
        if (list == null) {
            return item;
        }

        if (list.size() == 0) {
            return item;
        }

        for (Object aItem : list) {
            final ShareItem candidate = (ShareItem) aItem;

            if (candidate.type == shareAccountType) {
                return candidate;
            }
        }

        return item;
    }

    /**
     * Returns at once; the fetch and all its writes happen on the new thread, so values read right
     * after this call may still be the old ones.
     */
    public static void fetchShareConfigAsync() {

        final Thread thread = new Thread(new ShareConfigFetcher());
        thread.start();
    }

    /**
     * Reads every stored entry, takes the first one of shareType, and copies its key, secret and
     * redirect URL into the matching ShareKeyStore entries or a_2 fields when they differ from the
     * current ones. Returns true only when a write happened; an empty table, an empty key, an
     * unlisted type or any exception returns false. Types 3 and 17 both use setWeixinAppId, and
     * types 7 and 18 both use setQqAppId, comparing only the key.
     */
    public static boolean updateShareKey(int shareType) {
        boolean changed = false;

        try {
            List list = null;
            // The DAO is opened and closed inside the lock, so this read cannot overlap the
            // fetcher's replaceAll.
            synchronized (AppConfig.lock) {
                final ShareInfoDao dao = new ShareInfoDao(AppContext.context);
                list = dao.getAll();
                dao.closeDb();
            }

            if (list == null) {
                return changed;
            }

            if (list.size() == 0) {
                return changed;
            }

            ShareItem item = null;
            String consumerKey = "";
            String secret = "";
            String redirectUrl = "";

            if (list != null && list.size() > 0) {

                item = findItem(shareType, list);

                consumerKey = item.keys.consumerKey;
                secret = item.keys.consumerSecret;
                redirectUrl = item.keys.redirectUrl;
            }

            // This equals shareType whenever findItem found a match.
            final int type = item.type;
            // A null or empty key ends here with false, before any comparison or write.
            if (consumerKey == null || consumerKey.length() == 0) {
                return changed;
            }

            switch (type) {
            case 1:

                // Stored values are replaced when any of key, secret and redirect differs from the
                // current ones.
                if (!consumerKey.equals(ShareKeyStore.getInstance(
                        AppContext.context).getDoubanClientId())
                        || !secret.equals(ShareKeyStore
                                .getInstance(AppContext.context)
                                .getDoubanClientSecret())
                        || !redirectUrl.equals(ShareKeyStore.getInstance(
                                AppContext.context).getDoubanRedirectUri())) {

                    changed = true;

                    ShareKeyStore.getInstance(AppContext.context).setDoubanClientId(
                            consumerKey);
                    ShareKeyStore.getInstance(AppContext.context)
                            .setDoubanClientSecret(secret);
                    ShareKeyStore.getInstance(AppContext.context)
                            .setDoubanRedirectUri(redirectUrl);
                }

                break;
            case 2:

                if (!consumerKey.equals(ShareKeyStore.getInstance(
                        AppContext.context).getSinaConsumerKey())
                        || !secret.equals(ShareKeyStore.getInstance(
                                AppContext.context).getSinaConsumerSecret())
                        || !redirectUrl.equals(ShareKeyStore.getInstance(
                                AppContext.context).getSinaRedirectUrl())) {

                    changed = true;

                    ShareKeyStore.getInstance(AppContext.context).setSinaConsumerKey(
                            consumerKey);
                    ShareKeyStore.getInstance(AppContext.context)
                            .setSinaConsumerSecret(secret);
                    ShareKeyStore.getInstance(AppContext.context).setSinaRedirectUrl(
                            redirectUrl);
                }

                break;
            case 3:

                if (!consumerKey.equals(ShareKeyStore
                        .getInstance(AppContext.context).getWeixinAppId())) {
                    changed = true;

                    ShareKeyStore.getInstance(AppContext.context).setWeixinAppId(
                            consumerKey);
                }

                break;
            case 5:

                // Compared with the static a_2 fields, which the fetcher also assigns, not with
                // preferences.
                if (!consumerKey.equals(a_2.a)
                        || !secret.equals(a_2.b)
                        || !redirectUrl.equals(a_2.c)) {

                    changed = true;

                    a_2.a = consumerKey;
                    a_2.b = secret;
                    a_2.c = redirectUrl;
                }

                break;
            case 7:
                if (!consumerKey.equals(ShareKeyStore
                        .getInstance(AppContext.context).getQqAppId())) {
                    changed = true;

                    ShareKeyStore.getInstance(AppContext.context).setQqAppId(
                            consumerKey);
                }

                break;

            case 10:

                // Replaced when key or secret differs.
                if (!consumerKey.equals(ShareKeyStore
                        .getInstance(AppContext.context).getEvernoteConsumerKey()) || !secret.equals(ShareKeyStore.getInstance(
                                AppContext.context).getEvernoteConsumerSecret())) {
                    changed = true;

                    ShareKeyStore.getInstance(AppContext.context).setEvernoteConsumerKey(
                            consumerKey);
                    ShareKeyStore.getInstance(AppContext.context).setEvernoteConsumerSecret(secret);
                }

                break;

            case 17:

                if (!consumerKey.equals(ShareKeyStore
                        .getInstance(AppContext.context).getWeixinAppId())) {
                    changed = true;

                    ShareKeyStore.getInstance(AppContext.context).setWeixinAppId(
                            consumerKey);
                }
                break;

            case 18:
                if (!consumerKey.equals(ShareKeyStore
                        .getInstance(AppContext.context).getQqAppId())) {
                    changed = true;

                    ShareKeyStore.getInstance(AppContext.context).setQqAppId(
                            consumerKey);
                }
                break;
            default:
                break;
            }
        } catch (Exception e) {
            // Any failure reports false, even one thrown after a write already happened.
            e.printStackTrace();
            changed = false;
        }

        return changed;
    }
}
