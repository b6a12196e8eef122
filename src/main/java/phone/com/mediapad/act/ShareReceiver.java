/*
 * Broadcast receiver for SendWeiboAct that passes progress intents to WeiboDisplaySettings along
 * with the send button.
 */
package phone.com.mediapad.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import phone.com.mediapad.helper.WeiboDisplaySettings;

final class ShareReceiver extends BroadcastReceiver {
   final SendWeiboAct activity;

   ShareReceiver(SendWeiboAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Once stopped, updates are skipped, so the views of a stopped activity are not touched.
      if(!this.activity.stopped) {
         WeiboDisplaySettings.onFontDownloadProgress(this.activity, intent, this.activity.sendButton, this.activity.stopped);
      }

   }
}
