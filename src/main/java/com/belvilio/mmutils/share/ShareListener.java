/*
 * Receives the outcome of a share call: cancelled, failed or succeeded.
 */
package com.belvilio.mmutils.share;

public interface ShareListener {

	public abstract void onCancel();

	public abstract void onFailure();

	public abstract void onSuccess();
}
