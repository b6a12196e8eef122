/*
 * Runnable that shows a loaded timeline. It resets the owner's scroll position to 0, attaches the
 * adapter to the list view and ends refreshing. It then loads links with a flag that is true only
 * for the FAVORITES list.
 */
package phone.com.mediapad.timeline;

import android.app.Activity;
import android.content.Intent;

import app.resource.AnimRes;
import phone.com.mediapad.act.TipAct;
import phone.com.mediapad.helper.AppUpdateHelper;
import phone.com.mediapad.weibo.ListType;

final class ApplyTimelineTask implements Runnable {

	final WeiboListFragment owner;

	ApplyTimelineTask(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.scrollPosition = 0;
		owner.listView.setRefreshAdapter(owner.adapter);
		owner.listView.finishRefreshing();
		owner.adapter
				.loadLinks(owner.listType == ListType.FAVORITES);

		// When AppUpdateHelper says so, opens TipAct with TipType_HOME and a fade-in transition;
		// the cast needs hostActivity to be an Activity.
		if (AppUpdateHelper.shouldShowHomeTip(owner.hostActivity)) {
			Intent intent = new Intent(owner.hostActivity, TipAct.class);
			intent.putExtra("TipType", "TipType_HOME");
			owner.hostActivity.startActivity(intent);
			((Activity) owner.hostActivity).overridePendingTransition(
					AnimRes.alpha_on, AnimRes.stand);
		}
	}

}
