/*
 * Receives the user timeline response and starts a new thread that runs a checker on the JSON and
 * on the cached statuses this listener was built with.
 */
package phone.com.mediapad.helper;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.ArrayList;

/** 监听器 */
final class UserTimelineListener implements RequestListener {
	final UserTimelineTask owner;
	private final ArrayList oldStatuses;
	private final NewStatusListener listener;

	UserTimelineListener(UserTimelineTask owner, ArrayList statuses,
			NewStatusListener listener) {
		this.owner = owner;
		this.oldStatuses = statuses;
		this.listener = listener;
	}

	@Override
	public final void onComplete(String json) {
		new Thread(new UserTimelineChecker(this, json, oldStatuses, listener))
				.start();
	}

	/**
	 * A failed request ends here, so no check runs and the listener is not told.
	 */
	@Override
	public final void onWeiboException(WeiboException e) {
	}

}
