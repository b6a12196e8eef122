/*
 * Background job that posts the authorization-code form to the token endpoint and parses the reply
 * with DoubanApi.parseToken. A valid token is saved under the five keys loadToken reads, and then
 * onSuccess is called. An empty reply or an unparsable token ends the run with no callback.
 */
package com.belvilio.mmutils.share.douban;

import java.util.Map;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;

final class TokenFetcher implements Runnable {
	final DoubanAuthListener owner;
	private final Map params;
	private final DoubanCallback callback;

	TokenFetcher(DoubanAuthListener owner, Map params, DoubanCallback callback) {
		this.owner = owner;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public final void run() {
		String result = HttpUtil.httpPostForm("https://www.douban.com/service/auth2/token", params);
		if (result != null && !"".equals(result)) {
			DoubanToken tk = DoubanApi.parseToken(result);
			if (tk != null) {
				// The saved expiry is the absolute millisecond time computed by parseToken, which
				// is the form loadToken expects.
				AppConfig.instanceEditor.putString("douban_access_token",
						tk.getAccessToken()).putString(
						"douban_user_name", tk.getUserName())
						.putString("douban_user_id",
								tk.getUserId()).putLong(
								"douban_expires_in", tk.getExpiresIn())
						.putString("douban_refresh_token",
								tk.getRefreshToken()).commit();
				if (callback != null)
					callback.onSuccess();
			} else {
				// the callback has no error notification
				if (this.callback != null) {
					DoubanCallback callback = this.callback;
				}
			}
		} else {
			if (this.callback != null) {
				DoubanCallback callback = this.callback;
			}
		}

	}
}
