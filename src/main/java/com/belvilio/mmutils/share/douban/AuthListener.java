/*
 * Receives what the authorization page produced: a code, a cancel or an error.
 */
package com.belvilio.mmutils.share.douban;

public interface AuthListener {
	
	public void onCode(String code);
	
	public void onCancel();
	
	public void onError();

}
