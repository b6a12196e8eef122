/*
 * Checks one group's timeline for new statuses. It reads the cached JSON for this token and group
 * and parses its statuses as the baseline. Then, if the main activity and its share manager are
 * present, it asks the group API for the timeline. The listener it passes carries the baseline on
 * to the checker.
 */
package phone.com.mediapad.helper;

import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.GroupAPI;
import com.sina.weibo.sdk.openapi.models.StatusList;

import java.util.ArrayList;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.weibo.WeiboUrlHelper;

final class GroupTimelineTask implements Runnable {

	private final String groupId;
	private final Oauth2AccessToken token;
	private final NewStatusListener listener;

	GroupTimelineTask(Oauth2AccessToken token, String gid,
			NewStatusListener listener) {
		this.token = token;
		this.groupId = gid;
		this.listener = listener;
	}

	@Override
	public final void run() {
		/** 先处理缓存 */
		String id = WeiboUrlHelper.buildUserUrl(token, groupId);
		String json;
		// The cache read runs under the shared AppConfig lock, and the database is closed before
		// the lock is released.
		synchronized (AppConfig.lock) {
			JsonCacheDao cacheDao = new JsonCacheDao(AppContext.context);
			json = cacheDao.getContent(id);
			cacheDao.closeDb();
		}
		ArrayList list = null;
		if (!TextUtils.isEmpty(json)) {
			StatusList sl = StatusList.parse(json);
			// A cache whose total_number is zero or less leaves the baseline null, and the checker
			// then treats any fetched status as new.
			if (sl != null && sl.total_number > 0) {
				list = sl.statusList;
			}
		}
		GroupAPI api = null;
		MainActivity act = MainActivity.instance;
		if (act != null) {
			WeiboHelper p = act.getShareManager();
			if (p != null)
				api = new GroupAPI(p.getContext(), p.getAppKey(), token);
		}
		// Long.parseLong needs a numeric group id and throws on anything else.
		if (api != null)
			api.timeline(Long.parseLong(groupId), 0L, 0L, 1, 1, false, 0,
					new GroupTimelineListener(this, list, listener));
	}
}
