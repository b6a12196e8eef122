/*
 * On confirmation, starts a thread running ClearCacheTask, which clears the fragment's cache off
 * the UI thread and then posts the done step to the fragment's handler.
 */
package phone.com.mediapad.timeline;

import android.content.DialogInterface;

final class ClearCacheConfirmListener implements
DialogInterface.OnClickListener {
    final ClearCacheAction action;

    ClearCacheConfirmListener(ClearCacheAction aAction) {
        action = aAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Thread thd = new Thread(new ClearCacheTask(this));
        thd.start();
    }
}
