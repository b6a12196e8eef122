// Stand-in for the Tencent microblog SDK store com.tencent.weibo.sdk.android.a.b.j: keeps the
// sign-in values (ACCESS_TOKEN, EXPIRES_IN, OPEN_ID, ...) in shared preferences.
package com.tencent.weibo.sdk.android.a.b;

import android.content.Context;
import android.content.SharedPreferences;

public final class j {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tencent_weibo", Context.MODE_PRIVATE);
    }

    /** Stores one value. */
    public static void a(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** Reads one value; "" when none is stored. */
    public static String a(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** Clears every stored value. */
    public static void a(Context context) {
        prefs(context).edit().clear().commit();
    }
}
