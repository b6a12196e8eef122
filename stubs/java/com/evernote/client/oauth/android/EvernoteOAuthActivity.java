// Stand-in for the Evernote SDK sign-in screen (OAuth in a web page). It signs in at once: stores
// a new token for the session g and finishes with RESULT_OK.
package com.evernote.client.oauth.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class EvernoteOAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g.prefs(this).edit().putString(g.KEY_TOKEN, "S=" + UUID.randomUUID().toString().replace("-", "")).commit();
        setResult(RESULT_OK);
        finish();
    }
}
