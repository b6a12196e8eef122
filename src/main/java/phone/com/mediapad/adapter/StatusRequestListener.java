/*
 * Receives the result of a status list request. A successful body goes to a new
 * ResponseParseRunnable thread; an exception clears adapter.requesting and posts
 * RequestErrorRunnable with the parsed error.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;

final class StatusRequestListener implements RequestListener
{
	StatusRequestListener(WeiboListAdapter parent)
	{
		adapter = parent;
	}

	@Override
	public final void onComplete(String response)
	{
		// Parsing runs off the callback thread, and that runnable clears requesting itself.
		new Thread(new ResponseParseRunnable(this, response)).start();
	}

	@Override
	public final void onWeiboException(WeiboException e)
	{
		ErrorInfo error = ErrorInfo.parse(e.getMessage());
		adapter.requesting = false;
		adapter.handler.post(new RequestErrorRunnable(this, error));
	}

	final WeiboListAdapter adapter;
}
