package phone.com.mediapad.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import phone.com.mediapad.helper.WeiboDisplaySettings;

/**
 * Passes font-download progress broadcasts to the activity's progress target, and drops them while
 * the activity is stopped.
 */
final class EntryHrefReceiver extends BroadcastReceiver
{
    final EntryHrefAct activity;

    EntryHrefReceiver(EntryHrefAct activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
    	if (!activity.stopped)
    	{
    		// The stopped argument is always false at this point because of the check above.
    		WeiboDisplaySettings.onFontDownloadProgress(activity, intent, activity.backButton, activity.stopped);
        }
    }
}
