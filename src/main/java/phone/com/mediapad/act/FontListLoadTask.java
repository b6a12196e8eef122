/*
 * Loads the font list on a worker thread in two passes, first from the JSON cache and then from
 * the network. Each pass publishes to the shared AppContext.fontItems and calls postRefresh to
 * redraw the rows. Database access is serialized on AppConfig.lock, and each DAO is closed before
 * the lock is released.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;
import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import java.util.ArrayList;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.helper.JsonParser;
import phone.com.mediapad.model.FontItem;

final class FontListLoadTask implements Runnable {

    final UserSettingAct activity;

    FontListLoadTask(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void run() {
        // 加载字体列表
        String cacheJson = null;
        synchronized (AppConfig.lock) {
            JsonCacheDao cacheDao = new JsonCacheDao(AppContext.context);
            cacheJson = cacheDao.getContent("http://api.fontserver.example/font.php?f=xz");
            cacheDao.closeDb();
        }
        // The cache seeds the list only when no list is loaded yet, so an in-memory list that
        // holds download progress survives this pass.
        if (AppContext.fontItems == null || AppContext.fontItems.isEmpty()) {
            if (!TextUtils.isEmpty(cacheJson)) {
                AppContext.fontItems = JsonParser.parseItems(cacheJson);
                // Index 0 is a default entry named AppContext.defaultFont with empty strings,
                // which FontChangeReceiver skips when it matches downloads.
                AppContext.fontItems.add(0, new FontItem(0, AppContext.defaultFont, "", "", "", "", ""));
            }
        }
        // This runs even when nothing was loaded; the refresh then just clears the container.
        UserSettingAct.postRefresh(activity);
        String json = HttpUtil.httpPostEmpty("http://api.fontserver.example/font.php?f=xz");
        if (json != null && !json.trim().equals("")) {
            // An unchanged response skips the save, the reparse and the second refresh, so each
            // run refreshes at most twice.
            if (cacheJson == null || !json.equals(cacheJson)) {
                synchronized (AppConfig.lock) {
                    JsonCacheDao dao = new JsonCacheDao(AppContext.context);
                    dao.saveContent("http://api.fontserver.example/font.php?f=xz", json);
                    dao.closeDb();
                }
                if (!TextUtils.isEmpty(json)) {
                    // Fresh items replace the list, dropping progress held on the old entries.
                    // The default entry goes in before the list is published to the UI thread.
                    ArrayList<FontItem> items = JsonParser.parseItems(json);
                    items.add(0, new FontItem(0, AppContext.defaultFont, "", "", "", "", ""));
                    AppContext.fontItems = items;
                }
                UserSettingAct.postRefresh(activity);
            }
        }
    }
}
