/*
 * Callback that EvernoteLoginRunnable calls on its worker thread once a login attempt has been
 * recorded.
 */
package com.belvilio.mmutils.share;

public interface LoginCompleteListener {
    void onLoginComplete();
}
