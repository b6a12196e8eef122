/*
 * Callback for the user-info request. A response goes to UserParser on a new thread so parsing
 * stays off the callback thread, and errors are ignored.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class SendWeiboListener implements RequestListener {
	final SendWeiboAct activity;

	SendWeiboListener(SendWeiboAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String response) {
		(new Thread(new UserParser(this, response))).start();
	}

	@Override
	public final void onWeiboException(WeiboException e) {
	}
}
