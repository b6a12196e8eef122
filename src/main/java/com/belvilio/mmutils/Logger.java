/*
 * Wraps android.util.Log under a single tag taken from AppConfig.appName, and drops every message
 * when AppConfig.debugMode was false.
 */
package com.belvilio.mmutils;

import android.util.Log;

/**
 * @description：统一的日志管理（可以统一关闭）
 */
public final class Logger {
    protected static final String tag = AppConfig.appName;

    /**
     * Read once when the class initializes, so later changes to AppConfig.debugMode have no effect
     * here.
     */
    private static boolean enabled = AppConfig.debugMode;

    public static void logDebug(String log) {
        if (enabled)
            Log.d(tag, log);
    }

    public static void logException(String msg, Throwable e) {
        if (enabled)
            Log.e(tag, msg, e);
    }

    public static void logInfo(String log) {
        if (enabled)
            Log.i(tag, log);
    }

    public static void logError(String log) {
        if (enabled)
            Log.e(tag, log);
    }
}
