/*
 * On the handler's thread, replaces the progress dialog's message with the percentage text that
 * ApkDownloadTask built.
 */
package com.belvilio.mmutils;

final class ProgressMessageTask implements Runnable {
	final ApkDownloadTask downloadTask;
	private final String message;

	ProgressMessageTask(ApkDownloadTask downloadTask, String message) {
		this.downloadTask = downloadTask;
		this.message = message;
	}

	@Override
	public final void run() {
		this.downloadTask.checker.progressDialog.setMessage(this.message);
	}
}
