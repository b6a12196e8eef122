// Stand-in for the QQ open SDK user-info request com.tencent.connect.a_2. It answers through the
// listener, on the main thread, with the signed-in user's info {"ret":0,"nickname":...}.
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.b_2;
import com.tencent.tauth.c_2;

import org.json.JSONObject;

public final class a_2 {
    final Context context;
    final c_2 session;

    public a_2(Context context, c_2 session) {
        this.context = context;
        this.session = session;
    }

    /** Fetches the user info. */
    public void a(b_2 listener) {
        JSONObject info = new JSONObject();
        try {
            info.put("ret", 0);
            info.put("nickname", "qq_user");
        } catch (Exception e) {
        }
        c_2.answer(listener, info);
    }
}
