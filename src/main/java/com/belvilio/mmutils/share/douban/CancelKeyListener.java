/*
 * Closes the OAuth dialog, and so reports a cancel, on every key event the loading dialog
 * receives. Returning false leaves the event unconsumed.
 */
package com.belvilio.mmutils.share.douban;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CancelKeyListener implements DialogInterface.OnKeyListener {
	final OAuthDialog dialog;
	
	CancelKeyListener(OAuthDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		this.dialog.closeDialog();
		return false;
	}
}
