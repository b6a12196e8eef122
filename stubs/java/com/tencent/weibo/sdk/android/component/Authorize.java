// Stand-in for the Tencent microblog SDK web sign-in screen
// com.tencent.weibo.sdk.android.component.Authorize. It signs in at once: stores a new token
// (as the SDK's store keeps it) and finishes with RESULT_OK.
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.weibo.sdk.android.a.b.j;

import java.util.UUID;

public class Authorize extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        j.a(this, "ACCESS_TOKEN", UUID.randomUUID().toString().replace("-", ""));
        j.a(this, "EXPIRES_IN", String.valueOf(90L * 24 * 3600));
        j.a(this, "OPEN_ID", UUID.randomUUID().toString().replace("-", ""));
        j.a(this, "OPEN_KEY", UUID.randomUUID().toString().replace("-", ""));
        j.a(this, "REFRESH_TOKEN", "");
        j.a(this, "NAME", "tencent_user");
        j.a(this, "NICK", "tencent_user");
        j.a(this, "CLIENT_ID", com.tencent.weibo.sdk.android.a_2.a);
        j.a(this, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000L));
        setResult(RESULT_OK);
        finish();
    }
}
