/*
 * Sends download-progress broadcasts to the matching progress view. For the action
 * "action.download.percent" it reads the "url" and "percent" extras and calls setProgress on the
 * DownloadCustomView that the adapter holds under that url.
 */
package phone.com.mediapad.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import phone.com.mediapad.view.DownloadCustomView;

final class DownloadProgressReceiver extends BroadcastReceiver {
	final WeiboListFragment owner;

	DownloadProgressReceiver(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("action.download.percent".equals(intent.getAction())) {
			Bundle data = intent.getExtras();
			if (data != null) {
				String url = data.getString("url");
				float percent = data.getFloat("percent");
				// Nothing happens when the intent has no extras or no url, when there is no
				// adapter, or when the url has no view, so progress for rows that are not tracked
				// is dropped.
				if (url != null && owner.adapter != null && (owner.adapter.getDownloadViews().containsKey(url))) {
					DownloadCustomView view = (DownloadCustomView) owner.adapter.getDownloadViews().get(url);
					if (view != null) {
						view.setProgress(percent);
					}
				}
			}
		}
	}
}
