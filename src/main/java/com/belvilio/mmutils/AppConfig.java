/*
 * Holds process-wide static configuration that init captures once: the application Context, two
 * SharedPreferences stores with their editors, display metrics, package name and version, and
 * device and Wi-Fi identifiers. Other classes read these fields directly, so init must run before
 * any of them. DownloadState, for example, writes through imageEditor, and HttpUtil broadcasts
 * through getContext. setPushConfig copies notification settings into PushConstants, and
 * assertNotMainThread lets callers guard blocking work.
 */
package com.belvilio.mmutils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.belvilio.mmutils.push.PushConstants;

import xiaozhong.phone.com.mediapad.R;

public final class AppConfig
{
    public static Intent launchIntent;
    public static float density;
    public static int screenWidth;
    public static int screenHeight;
    public static SharedPreferences instancePrefs;
    public static android.content.SharedPreferences.Editor instanceEditor;
    public static SharedPreferences imagePrefs;
    public static android.content.SharedPreferences.Editor imageEditor;
    /**
     * Stays null until init runs, so getContext returns null before then.
     */
    private static Context context = null;
    public static final byte lock[] = new byte[0];
    public static boolean debugMode = true;
    public static String appName = "belvilio";
    public static String channel = "";
    public static int densityDpi = 160;
    public static int designWidth = 1;
    public static int designHeight = 1;
    public static String appKey = "";
    public static String versionName = "";
    public static String packageName = "";
    public static String deviceId = "";
    public static String macAddress = "";
    
    public static Context getContext(){
        return context;
    }

    /**
     * Fills the fields in the order written. An exception from the telephony or Wi-Fi lookups
     * skips the steps after it, so deviceId or macAddress can keep its earlier value.
     */
    public static void init(Context context, boolean debugMode, String channel, String appName, String key){
        AppConfig.context = context;
        AppConfig.debugMode = debugMode;
        AppConfig.appName = appName;
        // sp_instance backs instancePrefs and sp_image backs imagePrefs; the image store holds the
        // DownloadState records.
        instancePrefs = context.getSharedPreferences("sp_instance", Context.MODE_PRIVATE);
        instanceEditor = instancePrefs.edit();
        imagePrefs = context.getSharedPreferences("sp_image", Context.MODE_PRIVATE);
        imageEditor = imagePrefs.edit();
        AppConfig.channel = channel;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        displaymetrics = context.getResources().getDisplayMetrics();
        density = displaymetrics.density;
        densityDpi = displaymetrics.densityDpi;
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        // The design size is fixed at 720 by 1280 here whatever the arguments are, replacing the
        // defaults of 1.
        AppConfig.designWidth = 720;
        AppConfig.designHeight = 1280;
        AppConfig.appKey = key;
        try
        {
            PackageManager packageManager = context.getPackageManager();
            // A missing package only loses packageName and versionName; the device lookups below
            // still run.
            try
           {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                AppConfig.packageName = packageInfo.packageName;
                AppConfig.versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            AppConfig.deviceId = tm.getDeviceId();
            WifiManager wifi=(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info=wifi.getConnectionInfo();
            macAddress=info.getMacAddress();
            Logger.logInfo("deviceId:"+deviceId+" macAddress:"+macAddress);
       } catch (Exception e) {
         e.printStackTrace();
       }

    }


    /**
     * Writes straight into the static fields of PushConstants, always using R.drawable.app_icon as
     * the icon.
     */
    public static void setPushConfig(Class clz,int mode){
        PushConstants.iconRes = R.drawable.app_icon;
        PushConstants.notificationActivity = clz;
        PushConstants.currentMode = mode;
    }

    /**
     * Throws a RuntimeException when the calling thread's Looper is the main Looper; any other
     * thread, including one with no Looper, returns normally.
     */
    public static void assertNotMainThread(){
        boolean flag = false;
        if(Looper.myLooper() == Looper.getMainLooper())
            flag = true;
        if(flag)
            throw new RuntimeException("Thread assertion failed");
        else
            return;
    }

}
