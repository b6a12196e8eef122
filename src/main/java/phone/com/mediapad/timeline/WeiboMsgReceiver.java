/*
 * Forwards broadcasts to WeiboDisplaySettings.onFontDownloadProgress for the message fragment.
 * This happens only while that fragment is not stopped and MainActivity's current fragment has the
 * title "WeiboMsgFragment".
 */
package phone.com.mediapad.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.helper.WeiboDisplaySettings;

final class WeiboMsgReceiver extends BroadcastReceiver {
	final WeiboMsgFragment owner;

	WeiboMsgReceiver(WeiboMsgFragment weiboMsgFragment) {
		this.owner = weiboMsgFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!owner.stopped) {
			// Each null check comes before the next call, so a missing activity instance or
			// current fragment drops the broadcast instead of failing.
			if (MainActivity.instance != null && MainActivity.instance.getCurrentFragment() != null
					&& MainActivity.instance.getCurrentFragment().getTitle().equals("WeiboMsgFragment")) {
				WeiboDisplaySettings.onFontDownloadProgress(owner.hostActivity, intent, owner.rootView, owner.stopped);
			}
		}
	}
}
