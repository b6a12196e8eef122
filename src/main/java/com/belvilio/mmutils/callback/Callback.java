/*
 * Single-method listener that FinishingProgressDialog calls each time that dialog is detached from
 * its window.
 */
package com.belvilio.mmutils.callback;

public interface Callback {
	
	public void onComplete();

}
