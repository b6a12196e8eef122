/*
 * Called by SsoAuthListener after a valid SSO token has been stored.
 */
package com.belvilio.mmutils.share;

public interface WeiboLoginCallback {
    void onLoginSuccess();
}
