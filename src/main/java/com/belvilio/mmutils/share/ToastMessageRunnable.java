/*
 * WeiboRequestListener posts this to the handler when a Weibo API error carries code 21321; it
 * shows a fixed short toast.
 */
package com.belvilio.mmutils.share;

import android.widget.Toast;

final class ToastMessageRunnable implements Runnable {
    final WeiboRequestListener owner;

    ToastMessageRunnable(WeiboRequestListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.owner.context, "应用未通过审核", Toast.LENGTH_SHORT).show();
    }
}
