/*
 * Runs on a worker thread after a successful Evernote login result. It records the helper's host
 * type and, if the user lookup succeeds, the username, commits both in one call, then calls the
 * login listener.
 */
package com.belvilio.mmutils.share;

import com.belvilio.mmutils.AppConfig;

final class EvernoteLoginRunnable implements Runnable {
    final EvernoteHelper owner;

    EvernoteLoginRunnable(EvernoteHelper helper) {
        owner = helper;
    }

    @Override
    public final void run() {
        AppConfig.instanceEditor.putInt("evernote_host", owner.hostType);

        // Each listed exception is only printed, so the host is still committed and the listener
        // still called, just without a username.
        try {
            com.evernote.b.c.m user = owner.session.e().b(owner.session.c());
            AppConfig.instanceEditor.putString("evernote_username", user.a());
        } catch (com.evernote.c.b.b_2 ex) {
            ex.printStackTrace();
        } catch (com.evernote.b.a.d ex) {
            ex.printStackTrace();
        } catch (com.evernote.b.a.c_2 ex) {
            ex.printStackTrace();
        } catch (com.evernote.c.e ex) {
            ex.printStackTrace();
        }

        AppConfig.instanceEditor.commit();

        // The listener is called on this worker thread, not the main thread.
        if (owner.callback != null) {
            owner.callback.onLoginComplete();
        }
    }
}
