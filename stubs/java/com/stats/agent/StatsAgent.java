// Stand-in for the analytics SDK class com.stats.agent.StatsAgent. Analytics are not sent
// anywhere: every call does nothing.
package com.stats.agent;

import android.content.Context;

public final class StatsAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
