/*
 * Requests the storage size of a named package at construction time, and formats byte counts as
 * readable text. The constructor first checks the GET_PACKAGE_SIZE permission. It then invokes
 * PackageManager.getPackageSizeInfo by reflection, passing a PackageStatsObserver bound to this
 * instance, which holds the listener and a SizeHandler.
 */
package com.belvilio.mmutils;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.lang.reflect.Method;

/**
 * 计算一个apk应用所占内存的大小
 * 
 */
public final class PackageSizeCalculator {
    Handler handler = new SizeHandler(this);
    private Context context;
    SizeListener listener;
    private String packageName;

    public PackageSizeCalculator(Context mcontext, SizeListener listener,
            String packname) {
        // Fails fast with a RuntimeException, before any lookup, when the permission is missing.
        if (mcontext.checkCallingOrSelfPermission("android.permission.GET_PACKAGE_SIZE") != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException(
                    "Manifest.permission.GET_PACKAGE_SIZE not be granted");
        }
        context = mcontext;
        this.listener = listener;
        packageName = packname;
        PackageManager pm = context.getPackageManager();
        /* 通过反射调用隐藏的 getPackageSizeInfo，结果回调给 PackageStatsObserver */
        try {
            // Lookup or invocation failures are only printed, so the constructor still returns
            // normally.
            Method getPackageSizeInfo = pm.getClass().getMethod(
                    "getPackageSizeInfo", String.class,
                    IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(pm, packname, new PackageStatsObserver(
                    this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 将数字转换为流量，单位有GB,MB,KB,B，保留两位小数<br>
     * 
     * @param size
     *            字节数
     * @return 返回格式化的字符串
     */
    public static String formatSize(long size) {
        // Picks the largest unit the size reaches and keeps two decimals by cutting the float's
        // text rather than rounding. For example, 1536 gives 1.5, which is padded to 1.5000 and
        // cut at index 1 plus 3 to give 1.50KB. A size of 1023 gives 1023B.
        String type = null;
        float value = 0;
        if (size >= 1024 * 1024 * 1024) {
            value = size / (float) (1024 * 1024 * 1024);
            int index = (String.valueOf(value)).indexOf(".");
            type = "GB";
            String tmp = String.valueOf(value) + "000";
            tmp = tmp.substring(0, index + 3);
            return tmp + type;
        } else if (size >= 1024 * 1024) {
            value = size / (float) (1024 * 1024);
            int index = (String.valueOf(value)).indexOf(".");
            type = "MB";
            String tmp = String.valueOf(value) + "000";
            tmp = tmp.substring(0, index + 3);
            return tmp + type;
        } else if (size >= 1024) {
            value = size / (float) 1024;
            int index = (String.valueOf(value)).indexOf(".");
            type = "KB";
            String tmp = String.valueOf(value) + "000";
            tmp = tmp.substring(0, index + 3);
            return tmp + type;
        } else if (size < 1024) {
            return Long.toString(size) + "B";
        }
        return null;
    }
}
