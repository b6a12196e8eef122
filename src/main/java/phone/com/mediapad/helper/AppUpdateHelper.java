/*
 * Opens a link screen and decides, once per installed versionCode, whether either of two tips
 * should appear. openEntryHref launches EntryHrefAct with the url and title as extras and a slide
 * transition. Each tip check compares the package versionCode with the last value saved under its
 * own preference key. Both checks are static synchronized, so they share the class lock.
 */
package phone.com.mediapad.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.resource.AnimRes;

import com.belvilio.mmutils.AppConfig;

import phone.com.mediapad.act.EntryHrefAct;

public final class AppUpdateHelper {
    /**
     * context must be an Activity; a null or empty url does nothing, and any exception, including
     * a failed cast, is swallowed.
     */
    public static void openEntryHref(Context context, String url, String name) {
        try {
            if (url != null) {
                if (!"".equals(url)) {
                    Intent intent = new Intent(context, EntryHrefAct.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", name);
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
                    return;
                }
            }
        }
        catch(Exception ignored) {
        }
    }

    public static synchronized boolean shouldShowHomeTip(Context context) {
        int version;
        PackageInfo packageInfo;
        boolean shouldShow = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            // If the version lookup fails, version is 0, which is never above the stored value
            // (default 0), so no tip is shown.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            version = 0;
            e.printStackTrace();
        }
        // Example: stored 0 and versionCode 12 give true and save 12; the next call sees 12 > 12
        // as false until a higher versionCode is installed.
        if (version > AppConfig.instancePrefs.getInt("isVersionUpdate_showHomeTip", 0)) {
            AppConfig.instanceEditor.putInt("isVersionUpdate_showHomeTip", version).commit();
            shouldShow = true;
        }
        return shouldShow;
    }

    public static synchronized boolean shouldShowEntryBackTip(Context context) {
        int version;
        PackageInfo packageInfo;
        boolean shouldShow = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            version = 0;
            e.printStackTrace();
        }
        // Same once-per-version rule as the home tip, under a separate key so each tip is tracked
        // on its own.
        if (version > AppConfig.instancePrefs.getInt("isVersionUpdate_showEntryBackTip", 0)) {
            AppConfig.instanceEditor.putInt("isVersionUpdate_showEntryBackTip", version).commit();
            shouldShow = true;
        }
        return shouldShow;
    }
}
