// Stand-in for the analytics SDK class com.stats.agent.Analytics. Analytics are not sent
// anywhere: every call does nothing.
package com.stats.agent;

import android.content.Context;

public final class Analytics {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event) {
    }
}
