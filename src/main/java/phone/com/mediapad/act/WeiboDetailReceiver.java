/*
 * Broadcast receiver for the detail screen. It forwards each intent to
 * WeiboDisplaySettings.onFontDownloadProgress along with the back text view, and skips this while
 * the activity is stopped.
 */
package phone.com.mediapad.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import phone.com.mediapad.helper.WeiboDisplaySettings;

final class WeiboDetailReceiver extends BroadcastReceiver {
    final WeiboDetailAct detailAct;

    WeiboDetailReceiver(WeiboDetailAct wb) {
        detailAct = wb;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!detailAct.stopped) {
            // stopped is false whenever this line runs.
            WeiboDisplaySettings.onFontDownloadProgress(detailAct, intent, detailAct.backTextView, detailAct.stopped);
        }
    }
}
