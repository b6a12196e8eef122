/*
 * Handles the forced-update dialog's exit button. It stores the current time in milliseconds, as a
 * string, under "update_alert_date" in the private "setting" preferences; commit writes
 * synchronously. UpdateChecker.checkUpdate parses this same key for its seven-day reminder check.
 */
package com.belvilio.mmutils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ForceExitListener implements DialogInterface.OnClickListener {
	final ForceUpdateDialogTask dialogTask;

	ForceExitListener(ForceUpdateDialogTask dialogTask) {
		this.dialogTask = dialogTask;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		SharedPreferences.Editor localEditor = dialogTask.checker.context
				.getSharedPreferences("setting",
						Context.MODE_PRIVATE).edit();
		String update_date = String.valueOf(System
				.currentTimeMillis());

		localEditor.putString("update_alert_date", update_date);
		localEditor.commit();

	}
}
