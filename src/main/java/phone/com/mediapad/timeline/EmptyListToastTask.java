/*
 * Posted by StatusLoadTask when a CATA or recommend list parses to no statuses while maxId is 0 or
 * less. It shows the list_null toast, replaces any existing adapter with a fresh one at scroll
 * position 0, and writes an empty string as the cached content for cacheKey under AppConfig.lock.
 */
package phone.com.mediapad.timeline;

import app.resource.StringRes;

import com.belvilio.mmutils.AppConfig;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.view.CustomToast;

final class EmptyListToastTask implements Runnable {
	final StatusLoadTask owner;

	EmptyListToastTask(StatusLoadTask holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText(StringRes.list_null);
		toast.show();

		if (owner.holder.owner.adapter != null) {
			owner.holder.owner.adapter = owner.holder.owner.createAdapter();
			owner.holder.owner.scrollPosition = 0;
			owner.holder.owner.listView.setAdapter(owner.holder.owner.adapter);
		}

		synchronized (AppConfig.lock) {
			JsonCacheDao dao = new JsonCacheDao(AppContext.context);
			dao.saveContent(owner.holder.owner.cacheKey, "");
			dao.closeDb();
		}
	}
}
