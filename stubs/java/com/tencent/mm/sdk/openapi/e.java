// Stand-in for the WeChat SDK API object com.tencent.mm.sdk.openapi.e. Sending is done by the
// WeChat app on the phone; this stand-in accepts every well-formed request (sendReq answers true)
// and reports a WeChat API level that supports timeline sharing. What was handed to WeChat is kept in sent,
// and the app id it came from in sentFrom.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class e {
    /** The API level reported: above 0x21020001, the first that shares to the timeline. */
    private static final int SUPPORTED_API = 0x21020101;

    /** The requests handed to WeChat, oldest first, as WeChat on the phone would receive them. */
    public static final List<i> sent = new CopyOnWriteArrayList<i>();
    /** The registered app id that each request of sent came from, as WeChat sees it. */
    public static final List<String> sentFrom = new CopyOnWriteArrayList<String>();

    final Context context;
    String appId;

    e(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** Registers the app id. */
    public boolean a(String appId) {
        this.appId = appId;
        return true;
    }

    /** The WeChat API level. */
    public int a() {
        return SUPPORTED_API;
    }

    /** Sends a request to WeChat; true when it carries a message. */
    public boolean a(i req) {
        if (req == null || req.b == null)
            return false;
        sent.add(req);
        sentFrom.add(appId);
        return true;
    }

    /** Handles an intent from WeChat; the stand-in gets none to handle. */
    public void a(Intent intent) {
    }
}
