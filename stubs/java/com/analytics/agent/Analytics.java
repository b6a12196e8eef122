// Stand-in for the analytics SDK class com.analytics.agent.Analytics. Analytics are not sent
// anywhere: every call does nothing.
package com.analytics.agent;

import android.content.Context;

public final class Analytics {
    public static void onEvent(Context context, String event) {
    }
}
