/*
 * Handles the optional alert's later button by saving the current time in milliseconds, as a
 * string, under "update_alert_date" in the "setting" preferences. For an update marked "1",
 * checkUpdate then stays silent until seven whole days have passed since this stamp.
 */
package com.belvilio.mmutils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LaterClickListener implements DialogInterface.OnClickListener {
	final UpdateAlertTask alertTask;

	LaterClickListener(UpdateAlertTask paramUpdateAlert) {
		this.alertTask = paramUpdateAlert;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		SharedPreferences.Editor localEditor = alertTask.checker.context
				.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
		
        String update_date =String.valueOf(System.currentTimeMillis());
		
		localEditor.putString("update_alert_date",update_date);
		localEditor.commit();
	}
}
