/*
 * Dismisses the shared progress dialog on the handler's thread once a download's read loop has
 * ended.
 */
package com.belvilio.mmutils;

final class DismissProgressTask implements Runnable {
	final ApkDownloadTask downloadTask;

	DismissProgressTask(ApkDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public final void run() {
		this.downloadTask.checker.progressDialog.dismiss();
	}
}
