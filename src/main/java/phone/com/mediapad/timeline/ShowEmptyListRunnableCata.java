/*
 * Posted when a CATA list's first load, with maxId at most zero, parses as null or with
 * total_number at most zero. It shows the list_null toast, rebuilds the adapter at scroll position
 * 0 if one exists, and overwrites the cached body for cacheKey with an empty string.
 */
package phone.com.mediapad.timeline;

import app.resource.StringRes;

import com.belvilio.mmutils.AppConfig;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.view.CustomToast;

final class ShowEmptyListRunnableCata implements Runnable {
    final TimelineResponseTask parentTask;

    ShowEmptyListRunnableCata(TimelineResponseTask task) {
        this.parentTask = task;
    }

    public final void run() {
    	final CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText(StringRes.list_null);
		toast.show();
        if (parentTask.parent.page.adapter != null) {
        	parentTask.parent.page.adapter = parentTask.parent.page.createAdapter();
        	parentTask.parent.page.scrollPosition = 0;
        	parentTask.parent.page.listView.setRefreshAdapter(parentTask.parent.page.adapter);
        }
        // Taken under the same lock used by TimelineResponseTask's cache writes.
        synchronized (AppConfig.lock) {
            JsonCacheDao cache = new JsonCacheDao(AppContext.context);
            cache.saveContent(parentTask.parent.page.cacheKey, "");
            cache.closeDb();
        }
    }
}
