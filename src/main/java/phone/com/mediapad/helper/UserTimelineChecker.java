/*
 * Runs on its own thread and decides whether the fetched user timeline begins with a status that
 * the cached list does not have.
 */
package phone.com.mediapad.helper;

import android.text.TextUtils;

import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;

import java.util.ArrayList;

/** 分析Json处理线程  */
final class UserTimelineChecker implements Runnable {
	final UserTimelineListener owner;
	private final String json;
	private final ArrayList oldStatuses;
	private final NewStatusListener listener;

	UserTimelineChecker(UserTimelineListener owner, String json, ArrayList statuses,
			NewStatusListener listener) {
		this.owner = owner;
		this.json = json;
		this.oldStatuses = statuses;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Error bodies, empty replies and replies without statuses fail one of these guards and
		// end the check silently.
		if (TextUtils.isEmpty(json) || !json.startsWith("{\"statuses\""))
			return;
		StatusList list = StatusList.parse(json);
		if (list == null)
			return;
		if (list.total_number <= 0)
			return;
		if (list.statusList == null || list.statusList.isEmpty())
			return;
		// A null or empty cache counts as new. Otherwise the notice fires only when the newest ids
		// differ, for example 55 cached against 56 fetched.
		if (oldStatuses == null || oldStatuses.isEmpty()) {
			listener.onNewStatus();
		} else {
			if (!((Status) oldStatuses.get(0)).id.equals(list.statusList.get(0).id))
				listener.onNewStatus();
		}
	}
}
