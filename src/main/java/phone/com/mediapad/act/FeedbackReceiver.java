/*
 * Broadcast receiver for the feedback screen. While the activity is not stopped, it forwards each
 * intent to WeiboDisplaySettings.onFontDownloadProgress along with the feedback container.
 */
package phone.com.mediapad.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import phone.com.mediapad.helper.WeiboDisplaySettings;

final class FeedbackReceiver extends BroadcastReceiver {
    final WeiboFeedbackAct feedbackAct;

    FeedbackReceiver(WeiboFeedbackAct wb) {
        feedbackAct = wb;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The stopped flag is also passed on, so the value it carries at that point is false.
        if (!feedbackAct.stopped)
            WeiboDisplaySettings.onFontDownloadProgress(feedbackAct, intent, feedbackAct.feedbackContainer, feedbackAct.stopped);
    }
}
