// Stand-in for the analytics SDK class com.tracking.agent.Analytics. Analytics are not sent
// anywhere: every call does nothing.
package com.tracking.agent;

import android.content.Context;

public final class Analytics {
    public static void trackEvent(Context context, String event) {
    }
}
