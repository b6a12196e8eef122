package phone.com.mediapad.adapter;

import android.view.View;

/**
 * 顶部广告显示够时长后滑出去
 */
final class HideTopAdTask implements Runnable {
	final EntryAdapter adapter;

	HideTopAdTask(EntryAdapter adapter) {
		this.adapter = adapter;
	}

	public void run() {
		adapter.viewHolder.topAd.startAnimation(adapter.topOutAnim);
		adapter.viewHolder.topAd.setVisibility(View.GONE);
	}
}
