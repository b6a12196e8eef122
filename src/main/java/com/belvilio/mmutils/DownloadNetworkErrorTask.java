/*
 * Posted when the update URL is not an http or https URL. It dismisses the progress dialog, then
 * shows the error_url string as a long toast (duration 1).
 */
package com.belvilio.mmutils;

import android.widget.Toast;

import app.resource.StringRes;

final class DownloadNetworkErrorTask implements Runnable {
	final ApkDownloadTask downloadTask;

	DownloadNetworkErrorTask(ApkDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public final void run() {
		this.downloadTask.checker.progressDialog.dismiss();
		Toast.makeText(
				this.downloadTask.checker.context,
				this.downloadTask.checker.context.getString(StringRes.error_url),
				1).show();
	}
}
