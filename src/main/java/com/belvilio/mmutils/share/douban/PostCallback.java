/*
 * Reports whether a status post was accepted (onSuccess) or not (onError).
 */
package com.belvilio.mmutils.share.douban;

public interface PostCallback {

	public abstract void onSuccess();

	public abstract void onError();

}
