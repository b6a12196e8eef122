/*
 * Runs on the handler's thread to show the optional update alert. The inflated update_alert view
 * carries the memo and the formatted version. OK starts the download through
 * UpdateConfirmListener, and the later button records the time through LaterClickListener.
 */
package com.belvilio.mmutils;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.resource.ResourceIds;
import app.resource.LayoutRes;
import app.resource.StringRes;

import java.util.Map;

final class UpdateAlertTask implements Runnable {
	final UpdateChecker checker;
	private final Map updateInfo;
	private final Handler handler;

	UpdateAlertTask(UpdateChecker checker, Map updateInfo, Handler handler) {
		this.checker = checker;
		this.updateInfo = updateInfo;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			View localView = LayoutInflater.from(this.checker.context).inflate(
					LayoutRes.update_alert, null);
			TextView localTextView = (TextView) localView
					.findViewById(ResourceIds.update_alert_text);
			localTextView.setText((CharSequence) this.updateInfo.get("memo"));
			((TextView) localView.findViewById(ResourceIds.update_version))
					.setText(this.checker.context.getString(StringRes.update_text,
							new Object[] { this.updateInfo.get("version") }));
			// This is a plain AlertDialog and is not stored in checker.alertDialog, so installApk
			// finds that field null unless a forced dialog was built earlier. Any exception here
			// is dropped without a trace.
			new AlertDialog.Builder(this.checker.context)
					.setPositiveButton(StringRes.ok,
							new UpdateConfirmListener(this, updateInfo, handler))
					.setNegativeButton(StringRes.later_alert,
							new LaterClickListener(this)).setView(localView)
					.setTitle(StringRes.update_alert).show();
		} catch (Exception localException) {
		}
	}
}
