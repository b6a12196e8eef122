/*
 * Wraps an Evernote OAuth session object for login, logout and note sharing, and keeps the chosen
 * host in hostType. The constructor builds the session for the Evernote host when host is 1 and
 * for the other host for any other value; the use*Host methods switch it later. Login takes two
 * steps: login() stores the listener, then onActivityResult with request 10101 and RESULT_OK (-1)
 * runs EvernoteLoginRunnable on a new thread, which reads hostType and callback. shareNote stores
 * its callback for ShareNoteTask to report to, and only when session.b() returns true.
 */
package com.belvilio.mmutils.share;

import android.content.Context;

import com.evernote.client.oauth.android.g;
import com.belvilio.mmutils.AppConfig;

public final class EvernoteHelper {
    Context context;
    g session;
    LoginCompleteListener callback;
    NoteShareCallback shareCallback;
    int hostType = 0;

    public final void useYinxiangHost() {
        hostType = 0;
        session.a("app.yinxiang.com");
    }

    public final void onActivityResult(int requestCode, int resultCode) {
        switch (requestCode) {
            case 10101:
                if (resultCode == -1) {
                    new Thread(new EvernoteLoginRunnable(this)).start();
                }
                break;
        }
    }

    public final void shareNote(String content, String imgPath, String tag, String source, NoteShareCallback listener) {
        if (session.b()) {
            shareCallback = listener;
            new ShareNoteTask(this).execute(new String[]{content, imgPath, tag, source});
        }
    }

    public final void logout() {
        if (session.b())
            session.a(this.context);
        // The stored username and host are removed whether or not session.b() returned true.
        AppConfig.instanceEditor.remove("evernote_username").remove("evernote_host").commit();
    }

    public final boolean isLoggedIn() {
        return session.b();
    }

    public final void login(LoginCompleteListener listener) {
        callback = listener;
        if (!session.b())
            session.b(context);
    }

    public EvernoteHelper(Context appContext, String consumerKey, String consumerSecret, int host) {
        context = appContext;
        hostType = host;
        if (1 == hostType) {
            session = g.a(context, consumerKey, consumerSecret, "www.evernote.com");
        } else {
            session = g.a(context, consumerKey, consumerSecret, "app.yinxiang.com");
        }
    }

    public final void useEvernoteHost() {
        hostType = 1;
        session.a("www.evernote.com");
    }
}
