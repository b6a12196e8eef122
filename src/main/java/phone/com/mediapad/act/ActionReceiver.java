/*
 * Broadcast receiver tied to a CommentAndRepostAct. Only while that activity is not stopped, it
 * passes each received intent and the activity's list view to
 * WeiboDisplaySettings.onFontDownloadProgress.
 */
package phone.com.mediapad.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import phone.com.mediapad.helper.WeiboDisplaySettings;

final class ActionReceiver extends BroadcastReceiver {
    final CommentAndRepostAct activity;

    ActionReceiver(CommentAndRepostAct act) {
        super();
        activity = act;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!activity.stopped)
            WeiboDisplaySettings.onFontDownloadProgress(activity, intent, activity.listView, activity.stopped);
    }
}
