package phone.com.mediapad.adapter;

import java.util.ArrayList;

import com.belvilio.mmutils.AdHelper;

/**
 * 开了广告时取文章页的广告，有就把顶部和底部两个广告位备好
 */
final class AdFetchThread extends Thread {
	final EntryAdapter adapter;

	AdFetchThread(EntryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		if (!adapter.adsEnabled) {
			return;
		}
		ArrayList ads = AdHelper.loadAds(adapter.context);
		if (!ads.isEmpty()) {
			adapter.postAdImages(true, ads, adapter.viewHolder.topAd, true);
			adapter.postAdImages(false, ads, adapter.viewHolder.bottomAd, true);
		}
	}
}
