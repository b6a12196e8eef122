/*
 * On the handler's thread, shows the update_download_error string as a toast; duration 1 equals
 * Toast.LENGTH_LONG. It is posted when a download ends short of 100% or fails the signature check.
 */
package com.belvilio.mmutils;

import android.widget.Toast;

import app.resource.StringRes;

final class DownloadFailedTask implements Runnable {
	final ApkDownloadTask downloadTask;

	DownloadFailedTask(ApkDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public final void run() {
		Toast.makeText(
				this.downloadTask.checker.context,
				this.downloadTask.checker.context
						.getString(StringRes.update_download_error), 1).show();
	}
}
