/*
 * Downloads an update archive on a worker thread into external storage and, if it finishes at 100%
 * with the same signer set as the running app, passes the file to UpdateChecker.installApk.
 * Progress text, dialog dismissal and error toasts all go back through the handler as small
 * Runnable tasks. The file name, extension, progress dialog and cancel flag come from the shared
 * UpdateChecker, which a confirm listener fills in before starting this task on a new thread.
 */
package com.belvilio.mmutils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Handler;
import android.webkit.URLUtil;
import android.widget.Toast;

import app.resource.StringRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

final class ApkDownloadTask implements Runnable {
	final UpdateChecker checker;
	private final String url;
	private final Handler handler;

	ApkDownloadTask(UpdateChecker checker, String url, Handler handler) {
		this.checker = checker;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public final void run() {
		InputStream is = null;
		FileOutputStream fos = null;
		int current = 0;
		try {
			if (!URLUtil.isNetworkUrl(url)) {
				handler.post(new DownloadNetworkErrorTask(this));
			} else {
				HttpURLConnection http = (HttpURLConnection) new URL(
						this.url).openConnection();
				http.connect();
				is = http.getInputStream();
				if (is != null) {
					String sdcardState = Environment.getExternalStorageState();
					if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
						// For example, apkFileName "app" and extension "apk" give <external
						// dir>/app<millis>.apk. The millisecond stamp keeps two downloads from
						// sharing a name.
						String fName = Environment.getExternalStorageDirectory()
								+ File.separator + this.checker.apkFileName
								+ System.currentTimeMillis() + "."
								+ this.checker.apkExtension;
						int total = http.getContentLength();
						File file = new File(fName);
						fos = new FileOutputStream(file);
						int result = 0;
						int downloaded = 0;
						byte[] buf = new byte[512];
						
						// The loop stops at end of stream or once onComplete sets
						// checker.cancelled. A cancel before the last bytes arrive leaves current
						// under 100, so the failure toast follows.
						while ((result = is.read(buf)) > 0 && this.checker.cancelled == false) {
							fos.write(buf, 0, result);
							downloaded += result;
							// getContentLength gives -1 when the server sends no length, which
							// keeps the percentage at 0. Otherwise, for example, 512 of 2048 bytes
							// gives 25.
							current = total > 0 ? (int) (downloaded * 100.0F / total) : 0;
							String msg = this.checker.context
									.getString(StringRes.wait_for_minutes)
									+ "  " + current + "%";

							handler.post(new ProgressMessageTask(this,
									msg));
						}
						// Without a content length, reaching end of stream counts as complete.
						if (total <= 0 && result == -1)
							current = 100;
						Logger.logInfo("---- download end");
						this.checker.progressDialog.completed = true;
						handler.post(new DismissProgressTask(this));
						// The file is installed only at exactly 100% with matching signatures; any
						// other outcome shows the failure toast.
						if (current == 100 && hasMatchingSignature(file))
							this.checker.installApk(file);
						else {
							handler.post(new DownloadFailedTask(this));
						}
						return;
					}
					// The toast is shown on the handler's thread; this worker thread has no Looper.
					handler.post(new DismissOnErrorTask(this));
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(checker.context,
									"无法读取到SD卡,下载失败", Toast.LENGTH_LONG).show();
						}
					});
					return;
				}
				// A null stream is turned into an exception so that the catch below dismisses the
				// dialog.
				throw new RuntimeException("stream is null");
			}
		} catch (Exception e) {
			// Connection, read and write failures only dismiss the dialog; no toast is shown.
			handler.post(new DismissOnErrorTask(this));
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception localException3) {
				}
			}
			if (is != null)
				try {
					is.close();
				} catch (Exception localException4) {
				}
		}
	}

	/**
	 * Compares the two signer sets without regard to order. A missing or unsigned archive, or any
	 * package-manager error, yields false.
	 */
	private boolean hasMatchingSignature(File file) {
		try {
			PackageManager pm = this.checker.context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(
					this.checker.context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays
							.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
