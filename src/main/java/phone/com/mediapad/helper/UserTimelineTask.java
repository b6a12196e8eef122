/*
 * Checks the signed-in user's own timeline for new statuses. It reads the cached JSON for that
 * user under the shared lock and parses it into a baseline list. Then, if the main activity's
 * share manager exists, it requests the user timeline through the statuses API.
 */
package phone.com.mediapad.helper;

import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.StatusList;

import java.util.ArrayList;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.weibo.WeiboUrlHelper;

final class UserTimelineTask implements Runnable {
	
	private final Oauth2AccessToken token;
	private final NewStatusListener listener;

	UserTimelineTask(Oauth2AccessToken token, NewStatusListener listener) {
		this.token = token;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		/** 先处理缓存 */
		String userId = SocialPrefs.getUserName();
		String id = WeiboUrlHelper.buildUserWeiboUrl(userId);
		String json;
		synchronized (AppConfig.lock) {
			JsonCacheDao cacheDao = new JsonCacheDao(AppContext.context);
			json = cacheDao.getContent(id);
			cacheDao.closeDb();
		}
		ArrayList list = null;
		if (!TextUtils.isEmpty(json)) {
			StatusList sl = StatusList.parse(json);
			// A missing cache, an unparsable cache or a total of zero or less leaves the baseline
			// null, so any fetched status will count as new.
			if (sl != null && sl.total_number > 0) {
				list = sl.statusList;
			}
		}
		StatusesAPI api = null;
		MainActivity act = MainActivity.instance;
		if (act != null) {
			WeiboHelper p = act.getShareManager();
			if (p != null)
				api = new StatusesAPI(p.getContext(), p.getAppKey(), token);
		}
		// Without a main activity or share manager no request is made and the listener never
		// fires.
		if (api != null)
			api.userTimeline(userId, 0L, 0L, 1, 1, false, 0, false, new UserTimelineListener(this, list, listener));
	}

}
