// Stand-in for the Evernote SDK session com.evernote.client.oauth.android.g. Sign-in opens
// EvernoteOAuthActivity (request code 10101), which stores a new token at once. The note and user
// stores talk to <base>/edam/note and <base>/edam/user over HttpURLConnection, where <base> is the
// system property evernote.api.base (default https://<host>, host www.evernote.com or
// app.yinxiang.com).
package com.evernote.client.oauth.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class g {
    static final String PREFS = "evernote_session";
    static final String KEY_TOKEN = "auth_token";

    final Context context;
    final String consumerKey;
    final String consumerSecret;
    String host;

    private g(Context context, String consumerKey, String consumerSecret, String host) {
        this.context = context;
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.host = host;
    }

    public static g a(Context context, String consumerKey, String consumerSecret, String host) {
        return new g(context.getApplicationContext(), consumerKey, consumerSecret, host);
    }

    /** Sets the service host. */
    public void a(String host) {
        this.host = host;
    }

    /** True when signed in. */
    public boolean b() {
        return c() != null;
    }

    /** Starts sign-in; an Activity gets the result as request code 10101. */
    public void b(Context from) {
        Intent intent = new Intent(from, EvernoteOAuthActivity.class);
        if (from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, 10101);
        } else {
            from.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Signs out: drops the stored token. */
    public void a(Context from) {
        prefs(from).edit().remove(KEY_TOKEN).commit();
    }

    /** The stored token, or null. */
    public String c() {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public NoteStoreClient d() {
        return new NoteStoreClient(this);
    }

    public UserStoreClient e() {
        return new UserStoreClient(this);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Sends one request with the token as a Bearer header and answers the reply body. 401/403 give
     * b.a.d, other HTTP errors b.a.c_2, a failed connection c.b.b_2.
     */
    String call(String method, String path, String token, String json)
            throws com.evernote.b.a.d, com.evernote.b.a.c_2, com.evernote.c.e {
        try {
            String base = System.getProperty("evernote.api.base", "https://" + host);
            HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Authorization", "Bearer " + token);
            if (json != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(json.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code == 401 || code == 403)
                throw new com.evernote.b.a.d("HTTP " + code);
            if (code / 100 != 2)
                throw new com.evernote.b.a.c_2("HTTP " + code);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1)
                reply.write(buf, 0, n);
            in.close();
            conn.disconnect();
            return reply.toString("UTF-8");
        } catch (IOException e) {
            throw new com.evernote.c.b.b_2(e);
        }
    }
}
