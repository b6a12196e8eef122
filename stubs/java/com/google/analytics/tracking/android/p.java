// Stand-in for the Google Analytics tracking class com.google.analytics.tracking.android.p
// (a() gives the tracker set-up, b() the tracker). Analytics are not sent anywhere: every call
// does nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class p {
    private static final p INSTANCE = new p();

    public static p a() {
        return INSTANCE;
    }

    public static p b() {
        return INSTANCE;
    }

    /** Set-up with a context. */
    public void a(Context context) {
    }

    /** Event: category, action, label. */
    public void a(String category, String action, String label) {
    }

    /** Timing: category, milliseconds, name, label. */
    public void a(String category, long millis, String name, String label) {
    }

    /** Page view. */
    public void c(String path) {
    }
}
