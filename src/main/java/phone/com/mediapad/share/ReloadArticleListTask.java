/*
 * Reloads the dialog's share items from ShareInfoDao while holding AppConfig.lock, and closes the
 * database before the lock is released. For a TYPE_WEB dialog it then removes the first item whose
 * type is 15.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.AppConfig;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ShareInfoDao;
import phone.com.mediapad.model.ShareItem;

final class ReloadArticleListTask
        implements Runnable {

    final ShareDialog shareContent;

    ReloadArticleListTask(ShareDialog shareDialog) {
        shareContent = shareDialog;
    }

    @Override
    public final void run() {
        // The database read and close cannot overlap other code that synchronizes on
        // AppConfig.lock.
        synchronized (AppConfig.lock) {
            ShareInfoDao shareInfoDao = new ShareInfoDao(AppContext.context);
            shareContent.shareItems = shareInfoDao.getAll();
            shareInfoDao.closeDb();
        }
        // An empty list skips the scan, and other dialog types keep every item.
        if (shareContent.shareItems.size() != 0 && shareContent.type == ShareDialog.TYPE_WEB) {
            int i = 0;
            while (i < shareContent.shareItems.size()) {
                if (((ShareItem) shareContent.shareItems.get(i)).type == 15) {
                    shareContent.shareItems.remove(i);
                    // The loop stops right after removal, so the shifted index is never read.
                    break;
                }
                i++;
            }
        }
    }
}
