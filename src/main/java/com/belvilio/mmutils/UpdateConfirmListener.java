/*
 * Handles the optional alert's OK button. It opens a spinner progress dialog, stores the update
 * URL and the file name and extension derived from it in the shared UpdateChecker, then starts
 * ApkDownloadTask on a new thread. Unlike ForceUpdateConfirmListener, it sets neither keepOpen nor
 * autoFinish.
 */
package com.belvilio.mmutils;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import app.resource.StringRes;

import java.util.Map;

import com.belvilio.mmutils.dialog.FinishingProgressDialog;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final UpdateAlertTask alertTask;

	private final Map updateInfo;
	private final Handler handler;

	UpdateConfirmListener(UpdateAlertTask alertTask, Map updateInfo,
			Handler handler) {
		this.alertTask = alertTask;
		this.updateInfo = updateInfo;
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		alertTask.checker.progressDialog = new FinishingProgressDialog(alertTask.checker.context,
				alertTask.checker);
		alertTask.checker.progressDialog.setTitle(alertTask.checker.context
				.getString(StringRes.now_downloading));
		alertTask.checker.progressDialog.setMessage(alertTask.checker.context
				.getString(StringRes.wait_for_minutes));
		alertTask.checker.progressDialog.setProgressStyle(0);
		alertTask.checker.progressDialog.show();
		alertTask.checker.apkUrl = (String) updateInfo
				.get("update_url");
		// An empty update_url starts nothing and dismisses the dialog just shown.
		if (TextUtils.isEmpty(alertTask.checker.apkUrl)) {
			alertTask.checker.progressDialog.dismiss();
		} else {
			alertTask.checker.apkExtension = alertTask.checker.apkUrl
					.substring(alertTask.checker.apkUrl.lastIndexOf(".") + 1,
							alertTask.checker.apkUrl.length()).toLowerCase();
			
			int slashIndex = alertTask.checker.apkUrl.lastIndexOf("/");
			int dotIndex = alertTask.checker.apkUrl.lastIndexOf(".");
			alertTask.checker.apkFileName = alertTask.checker.apkUrl.substring(slashIndex+1, dotIndex > slashIndex ? dotIndex : alertTask.checker.apkUrl.length());
			
			try {
				ApkDownloadTask localApkDownloadTask = new ApkDownloadTask(alertTask.checker,
						alertTask.checker.apkUrl, handler);
				new Thread(localApkDownloadTask).start();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

}
