/*
 * Refreshable that clears the cache entry under the owner's cache key, writing an empty string,
 * when the owner's adapter holds no statuses (null or empty).
 */
package phone.com.mediapad.timeline;

import com.belvilio.mmutils.AppConfig;

import phone.com.mediapad.adapter.Refreshable;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;

final class CacheFallbackListener implements Refreshable {

	final WeiboListFragment owner;

	CacheFallbackListener(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void refresh() {
		if ((owner.adapter.getStatuses() == null) || owner.adapter.getStatuses().isEmpty()) {
			// ListLoader reads under the same lock, and the empty string written here makes it
			// skip parsing because it tests TextUtils.isEmpty.
			synchronized (AppConfig.lock) {
				JsonCacheDao dao = new JsonCacheDao(AppContext.context);
				dao.saveContent(owner.cacheKey, "");
				dao.closeDb();
			}
		}
	}

}
