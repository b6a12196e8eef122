/*
 * Handles the forced-update dialog's update button. It opens a progress dialog, derives the file
 * name and extension from the update URL and starts ApkDownloadTask on a new thread. All derived
 * values are written into the shared UpdateChecker before the thread starts, and the download
 * reads them from there.
 */
package com.belvilio.mmutils;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import app.resource.StringRes;

import java.util.Map;

import com.belvilio.mmutils.dialog.FinishingProgressDialog;

final class ForceUpdateConfirmListener implements
		DialogInterface.OnClickListener {
	final ForceUpdateDialogTask dialogTask;
	private final Map updateInfo;
	private final Handler handler;

	ForceUpdateConfirmListener(ForceUpdateDialogTask dialogTask,
			Map updateInfo, Handler handler) {
		this.dialogTask = dialogTask;
		this.updateInfo = updateInfo;
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Only this forced path sets keepOpen and autoFinish; UpdateConfirmListener sets neither.
		dialogTask.checker.alertDialog.keepOpen = true;
		dialogTask.checker.progressDialog = new FinishingProgressDialog(
				dialogTask.checker.context, dialogTask.checker);
		dialogTask.checker.progressDialog.autoFinish = true;
		dialogTask.checker.progressDialog
				.setTitle(dialogTask.checker.context
						.getString(StringRes.now_downloading));
		dialogTask.checker.progressDialog
				.setMessage(dialogTask.checker.context
						.getString(StringRes.wait_for_minutes));
		// Style 0 is ProgressDialog.STYLE_SPINNER, so the percentage appears only in the message
		// text.
		dialogTask.checker.progressDialog.setProgressStyle(0);
		dialogTask.checker.progressDialog.show();
		dialogTask.checker.apkUrl = (String) updateInfo.get("update_url");
		// Without an update_url no download starts, and the progress dialog is dismissed at once.
		if (TextUtils.isEmpty(dialogTask.checker.apkUrl)) {
			dialogTask.checker.progressDialog.dismiss();
		} else {
			dialogTask.checker.apkExtension = dialogTask.checker.apkUrl
					.substring(
							dialogTask.checker.apkUrl.lastIndexOf(".") + 1,
							dialogTask.checker.apkUrl.length()).toLowerCase();

			int nameStart = dialogTask.checker.apkUrl.lastIndexOf("/") + 1;
			int nameEnd = dialogTask.checker.apkUrl.lastIndexOf(".");
			dialogTask.checker.apkFileName = dialogTask.checker.apkUrl.substring(
					nameStart,
					nameEnd >= nameStart ? nameEnd : dialogTask.checker.apkUrl.length());
			try {
				ApkDownloadTask downloader = new ApkDownloadTask(
						dialogTask.checker, dialogTask.checker.apkUrl, handler);
				new Thread(downloader).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
