// Stand-in for the analytics SDK class com.b.a.f (page, session and event statistics).
// Analytics are not sent anywhere: every call does nothing.
package com.b.a;

import android.content.Context;

import java.util.Map;

public final class f {
    /** Session pause. */
    public static void a(Context context) {
    }

    /** Session resume. */
    public static void b(Context context) {
    }

    /** Startup with the app key. */
    public static void c(Context context) {
    }

    /** App key (LogoActivity) or page end. */
    public static void a(String name) {
    }

    /** Page start. */
    public static void b(Context context, String page) {
    }

    /** Event. */
    public static void a(Context context, String event) {
    }

    /** Event with a label. */
    public static void a(Context context, String event, String label) {
    }

    /** Event with values. */
    public static void a(Context context, String event, Map<String, String> values) {
    }

    /** End of a labelled event. */
    public static void a(String event, String label) {
    }
}
