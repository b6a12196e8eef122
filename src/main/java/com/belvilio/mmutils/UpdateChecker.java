/*
 * Checks a server for a newer app version and drives the update UI. checkUpdate runs off the main
 * thread: it sends device and app details as query parameters, parses the JSON reply and, when the
 * server's version is higher, posts either an optional alert or a forced dialog to the handler.
 * The dialogs' listeners store the download URL, file name, extension and progress dialog in this
 * object's fields, which ApkDownloadTask reads. installApk hands the finished file to the system
 * installer, and onComplete sets the flag that stops a running download.
 */
package com.belvilio.mmutils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.belvilio.mmutils.callback.Callback;
import com.belvilio.mmutils.config.Defaults;
import com.belvilio.mmutils.dialog.FinishingAlertDialog;
import com.belvilio.mmutils.dialog.FinishingProgressDialog;

public final class UpdateChecker implements Callback {
	private UpdateListener listener;
	private String appName = "";
	private String channel = "";
	/**
	 * apkUrl, apkExtension and apkFileName are written by a confirm listener just before
	 * ApkDownloadTask starts; the task reads the last two to name the saved file.
	 */
	String apkUrl = "";
	String apkExtension = "";	
	String apkFileName = "";
	/**
	 * A confirm listener creates a new dialog for each download. The posted progress, dismiss and
	 * error tasks all reach it through this field.
	 */
	public FinishingProgressDialog progressDialog;
	/**
	 * Set only by ForceUpdateDialogTask; it stays null until a forced dialog is built, and
	 * installApk skips it while null.
	 */
	public FinishingAlertDialog alertDialog = null;
	Context context;
	/**
	 * Once onComplete sets this flag, ApkDownloadTask's read loop exits after its next read.
	 */
	boolean cancelled = false;

	private static String buildRequestUrl(Context context, String appName,
			String baseUrl) {
		// Parameters go into a HashMap, so their order in the query string follows HashMap
		// iteration, not insertion order.
		Map<String, String> map = new HashMap<String, String>();
		map.put("app", appName);
		PackageManager packageManager = context.getPackageManager();
		String app_version = "";
		try {
			app_version = packageManager.getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		map.put("app_version", app_version);
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String device_id = tm.getDeviceId();
		map.put("device_id", device_id);
		String deviceDevice = android.os.Build.DEVICE;
		map.put("device", deviceDevice);
		String deviceVersion = android.os.Build.VERSION.RELEASE;
		map.put("ios", deviceVersion);
		String deviceBrand = android.os.Build.MANUFACTURER;
		map.put("brand", deviceBrand);

		if (!TextUtils.isEmpty(Defaults.empty)) {
			String market = Defaults.empty;
			map.put("market", market);
		}

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();
		String resolution = new StringBuilder().append(height).append("*")
				.append(width).toString();
		map.put("resolution", resolution);
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String macAddress = info.getMacAddress();
		map.put("mac", macAddress);
		StringBuilder feedback = new StringBuilder();
		feedback.append(baseUrl);
		Set<String> keys = map.keySet();
		boolean flag = true;
		// The first key gets "?" and the rest get "&". Values are appended as they are, so a null
		// value appears as the text "null".
		for (String key : keys) {
			if (flag) {
				flag = false;
				feedback.append("?");
			} else {
				feedback.append("&");
			}
			feedback.append(key).append("=").append(map.get(key));
		}
		Logger.logInfo(new StringBuilder().append("---- system info:")
				.append(feedback.toString()).toString());
		return feedback.toString();
	}

	private static Map<String, String> parseUpdateInfo(String response) {
		Map<String, String> localHashMap = null;
		try {
			// Each of the five fields maps to "" when absent or JSON null. Any parse error makes
			// the method return null.
			JSONObject jo = new JSONObject(response);
			Map<String, String> map = new HashMap<String, String>();
			String important = jo.isNull("important") ? "" : jo
					.getString("important");
			map.put("important", important);

			String version = jo.isNull("version") ? "" : jo.getString("version");
			map.put("version", version);

			String memo = jo.isNull("memo") ? "" : jo.getString("memo");
			map.put("memo", memo);

			String released = jo.isNull("released") ? "" : jo
					.getString("released");
			map.put("released", released);

			String update_url = jo.isNull("update_url") ? "" : jo
					.getString("update_url");
			map.put("update_url", update_url);

			// The status that the settings page's "join us" row opens.
			if (!jo.isNull("setup_style_mid"))
				AppConfig.instanceEditor.putString("setup_style_mid", jo.getString("setup_style_mid")).commit();

			localHashMap = map;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localHashMap;
	}

	/**
	 * Compares dot-separated numeric versions part by part; missing or empty parts count as 0.
	 */
	private static int compareVersions(String a, String b) {
		// For example, "1.2" vs "1.10" returns -1 because 2 < 10, and "1.2" vs "1.2.0" returns 0.
		// A part that is not a number after trimming throws NumberFormatException.
		String[] pa = TextUtils.isEmpty(a) ? new String[0] : a.split("\\.");
		String[] pb = TextUtils.isEmpty(b) ? new String[0] : b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			int x = (i < pa.length && pa[i].length() > 0) ? Integer.parseInt(pa[i].trim()) : 0;
			int y = (i < pb.length && pb[i].length() > 0) ? Integer.parseInt(pb[i].trim()) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	@Override
	public final void onComplete() {
		cancelled = true;
	}

	public final void checkUpdate(Context context, Handler handler, String appName,
			String url) {
		// Must run off the main thread because it performs the HTTP request; all dialog work is
		// posted through the handler.
		AppConfig.assertNotMainThread();
		try {
			this.context = context;
			this.appName = appName;
			// The url argument is the base address. It is kept in channel, then replaced by the
			// full request URL.
			this.channel = url;
			url = buildRequestUrl(context, this.appName, this.channel);
			String response = HttpUtil.httpPostEmpty(url);
			Logger.logInfo(new StringBuilder().append("---- check update:")
					.append(response).toString());
			// An empty or null response ends the check without showing anything.
			if ("".equals(response) || response == null) {
				// the listener declares no callbacks
				if (this.listener != null){
				    UpdateListener current = this.listener;
				}
				return;
			}
			Map<String, String> info = parseUpdateInfo(response);
			if (info != null && info.size() > 0) {
				String isImportantUpdate = info.get("important");
				String version = info.get("version");
				String version_code = "0";
				if (!TextUtils.isEmpty(version)) {
					// For example, "1.2" becomes "12" and is padded to "120", while "1.2.3" stays
					// "123".
					version_code = version.replace(".", "");
					int length = version_code.length();
					if (length < 3) {
						int num3 = 3 - length;
						for (int j = 0; j < num3; j++) {
							version_code = new StringBuilder().append(
									version_code).append("0").toString();
						}
					}
				}
				PackageManager packageManager = this.context.getPackageManager();
				String local_version = "";
				try {
					local_version = packageManager.getPackageInfo(
							this.context.getPackageName(), 0).versionName;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Padded the same way; the update decision below compares the version parts.
				String local_version_code = "0";
				if (!TextUtils.isEmpty(local_version)) {
					local_version_code = local_version.replace(".", "");
					int length = local_version_code.length();
					if (length < 3) {
						int num3 = 3 - length;
						for (int j = 0; j < num3; j++) {
							local_version_code = new StringBuilder().append(
									local_version_code).append("0").toString();
						}
					}
				}
				// Parsing runs before the comparison, so a version with non-digit characters
				// throws here and the outer catch ends the check silently.
				int int_local_version_code = Integer
						.valueOf(local_version_code).intValue();
				int int_version_code = Integer.valueOf(version_code).intValue();
				// Only a server version strictly higher than the installed one goes any further.
				if (compareVersions(local_version, version) < 0) {
					// Outcome by the value of "important": "1" shows the alert if no stamp exists
					// or the stamp is at least seven days old; "2" always shows it; "3" shows the
					// forced dialog; any other value, including an empty one, shows nothing.
					if (!TextUtils.isEmpty(isImportantUpdate)) {
						boolean bool = false;

						if ("1".equals(isImportantUpdate)) {
							SharedPreferences sp = this.context
									.getSharedPreferences("setting",
											Context.MODE_PRIVATE);
							String date = sp.getString("update_alert_date",
									"-1");
							// The default "-1" is not positive, so a device without a saved stamp
							// is reminded at once. A non-numeric stamp throws and ends the check.
							long last_update_day = Long.parseLong(date);
							if (last_update_day > 0L) {
								long now_day = System.currentTimeMillis();
								long milliseconds = now_day - last_update_day;
								// 86400000 ms is one day. Integer division counts only whole days,
								// so 6.9 days gives 6.
								long last_days = milliseconds / 86400000L;
								if (last_days >= 7L) {
									bool = true;
								}
							} else {
								bool = true;
							}
						}
						if ((!bool) && (!"2".equals(isImportantUpdate))) {
							if (isImportantUpdate.equals("3")) {
								handler.post(new ForceUpdateDialogTask(this,
										info, context, handler));
							} else if (this.listener != null) {
								UpdateListener current = this.listener;
							}
						} else {
							handler.post(new UpdateAlertTask(this, info, handler));
						}
					} else if (this.listener != null) {
						UpdateListener current = this.listener;
					}
				} else if (this.listener != null) {
					UpdateListener current = this.listener;
				}
			} else if (this.listener != null){
			    UpdateListener current = this.listener;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called on ApkDownloadTask's worker thread after the signature check.
	 */
	public final void installApk(File file) {
		if (this.alertDialog != null) {
			this.alertDialog.dismissable = true;
			this.alertDialog.file = file;
		}
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.fromFile(file);

		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		this.context.startActivity(intent);
	}
}
