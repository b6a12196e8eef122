/*
 * Closes the OAuth dialog on click, first telling its listener the login was cancelled.
 */
package com.belvilio.mmutils.share.douban;

import android.view.View;

// OAuth授权对话框关闭事件
final class CloseClickListener implements View.OnClickListener {
    final OAuthDialog dialog;

    CloseClickListener(OAuthDialog oAuthDialog) {
        dialog = oAuthDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.listener.onCancel();
        dialog.dismiss();
    }
}
