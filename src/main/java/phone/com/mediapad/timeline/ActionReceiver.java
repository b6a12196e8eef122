/*
 * Broadcast receiver that passes each intent to WeiboDisplaySettings.onFontDownloadProgress with
 * the fragment's activity and root view. It does so only while the fragment is neither stopped nor
 * in recommend mode.
 */
package phone.com.mediapad.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import phone.com.mediapad.helper.WeiboDisplaySettings;

final class ActionReceiver extends BroadcastReceiver {
	final WeiboListFragment owner;

	ActionReceiver(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!owner.stopped && !owner.recommendMode) {
			WeiboDisplaySettings.onFontDownloadProgress(owner.hostActivity, intent, owner.rootView, owner.stopped);
		}
	}
}
