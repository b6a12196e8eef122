/*
 * Login outcome passed to QqShareHelper.ensureLogin and called by QqAuthListener after a login
 * result.
 */
package com.belvilio.mmutils.share;

public interface QqLoginCallback {
    void onSuccess();

    void onFailure();
}
