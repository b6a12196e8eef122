/*
 * Told when an authorization code has been exchanged for a token and the token saved.
 */
package com.belvilio.mmutils.share.douban;

public interface DoubanCallback {
	public abstract void onSuccess();

}
