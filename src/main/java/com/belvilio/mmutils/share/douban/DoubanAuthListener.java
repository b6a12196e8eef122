/*
 * Turns the dialog's authorization code into a token request. onCode records the code on the
 * AuthRequest, builds the code-grant form fields and hands them to a TokenFetcher on a new thread.
 * The TokenFetcher posts the fields, saves the token and notifies the callback.
 */
package com.belvilio.mmutils.share.douban;

import java.util.HashMap;
import java.util.Map;

final class DoubanAuthListener implements AuthListener {

	private final DoubanCallback callback;
	private final AuthRequest authRequest;

	DoubanAuthListener(DoubanCallback callback, AuthRequest authRequest) {
		this.callback = callback;
		this.authRequest = authRequest;
	}

	@Override
	public final void onCancel() {
		// the callback has no cancel notification
		if (this.callback != null) {
			DoubanCallback callback = this.callback;
		}
	}

	@Override
	public final void onCode(String code) {
		authRequest.setCode(code);
		// The code is both stored on authRequest and sent as the "code" field; grant_type comes
		// from AuthRequest.
		Map params = new HashMap();
		params.put("client_id", authRequest.getAppKey());
		params.put("client_secret", authRequest.getAppSecret());
		params.put("redirect_uri", authRequest.getRedirectUri());
		params.put("grant_type", authRequest.getGrantType());
		params.put("code", code);
		new Thread(new TokenFetcher(this, params, callback)).start();
	}

	@Override
	public final void onError() {
		// the callback has no error notification
		if (this.callback != null) {
			DoubanCallback callback = this.callback;
		}
	}

}
