/*
 * Runnable that SsoAuthListener posts to the Weibo helper's handler when an SSO result has no
 * valid session; it shows a short toast with the returned code appended.
 */
package com.belvilio.mmutils.share;

import android.widget.Toast;

final class ErrorCodeToastRunnable implements Runnable {
    private final String code;
    final SsoAuthListener owner;

    ErrorCodeToastRunnable(SsoAuthListener listener, String errorCode) {
        owner = listener;
        code = errorCode;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.owner.context, "应用签名不正确 code：" + code, Toast.LENGTH_SHORT).show();
    }
}
