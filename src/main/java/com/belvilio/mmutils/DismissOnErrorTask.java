/*
 * Dismisses the shared progress dialog on the handler's thread after a download error.
 */
package com.belvilio.mmutils;

final class DismissOnErrorTask implements Runnable {
	final ApkDownloadTask downloadTask;

	DismissOnErrorTask(ApkDownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public final void run() {
		downloadTask.checker.progressDialog.dismiss();
	}
}
