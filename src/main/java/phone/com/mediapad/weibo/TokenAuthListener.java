/*
 * Turns an auth result into a repost: on success it calls repostStatus on the listener's owner,
 * passing the stored access token with the listener's context, handler, uid, status text and
 * extra.
 */
package phone.com.mediapad.weibo;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

final class TokenAuthListener implements InfoResultListener
{
	final AuthListener listener;
	private final Oauth2AccessToken token;
	
	TokenAuthListener(final AuthListener listener, final Oauth2AccessToken token)
	{
		this.listener = listener;
		this.token = token;
	}
	
	@Override
	public final void onAuthResult(final String result, final boolean success)
	{
		// A failed result does nothing, and the result string is not used in either case.
		if (success)
			listener.owner.repostStatus(listener.context, listener.handler, token, listener.uid, listener.statusText, listener.extra);
	}
}
