// Stand-in for the analytics SDK class com.analytics.agent.UsageAgent. Analytics are not sent
// anywhere: every call does nothing.
package com.analytics.agent;

import android.content.Context;

public final class UsageAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
