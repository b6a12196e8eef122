/*
 * Handles the confirm button of the clear-cache dialog by starting ClearCacheTask on a new thread,
 * which keeps the deletion off the UI thread.
 */
package phone.com.mediapad.act;

import android.content.DialogInterface;

final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

    final UserSettingAct activity;

    ClearCacheConfirmListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new ClearCacheTask(this)).start();
    }
}
