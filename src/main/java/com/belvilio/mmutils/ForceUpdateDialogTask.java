/*
 * Runs on the handler's thread to show the forced-update dialog. The dialog uses an inflated view
 * holding the release memo and the formatted version, an update button wired to
 * ForceUpdateConfirmListener and an exit button wired to ForceExitListener. It is kept in
 * checker.alertDialog, where installApk later marks it dismissable and attaches the downloaded
 * file. Any exception while building it is printed, and no dialog appears.
 */
package com.belvilio.mmutils;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.resource.ResourceIds;
import app.resource.LayoutRes;
import app.resource.StringRes;

import java.util.Map;

import com.belvilio.mmutils.dialog.FinishingAlertDialog;

final class ForceUpdateDialogTask implements Runnable {
	final UpdateChecker checker;
	private final Map updateInfo;
	private final Context context;
	private final Handler handler;

	ForceUpdateDialogTask(UpdateChecker checker, Map updateInfo,
			Context context, Handler handler) {
		this.checker = checker;
		this.updateInfo = updateInfo;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			View localView = LayoutInflater.from(this.checker.context).inflate(
					LayoutRes.update_alert, null);
			TextView localTextView = (TextView) localView
					.findViewById(ResourceIds.update_alert_text);
			localTextView.setText((CharSequence) updateInfo.get("memo"));
			((TextView) localView.findViewById(ResourceIds.update_version))
					.setText(this.checker.context.getString(StringRes.update_text,
							new Object[] { this.updateInfo.get("version") }));
			// The dialog is built from the context passed in, which checkUpdate supplies as the
			// same context it stores in the checker.
			this.checker.alertDialog  = new FinishingAlertDialog(
					this.context);
			// -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
			this.checker.alertDialog.setButton(-1,
					this.checker.context.getString(StringRes.update_now),
					new ForceUpdateConfirmListener(this, updateInfo, handler));
			this.checker.alertDialog.setButton(-2,
					this.checker.context.getString(StringRes.update_exit),
					new ForceExitListener(this));
			this.checker.alertDialog.setView(localView);
			this.checker.alertDialog.setTitle(StringRes.update_alert);
			this.checker.alertDialog.show();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
