package phone.com.mediapad.adapter;

import android.text.TextUtils;

/**
 * 文章第一次打开后把正文记进缓存，下次打开时 WebView 用自己的缓存
 */
final class CacheWarmThread extends Thread {
	final EntryAdapter adapter;

	CacheWarmThread(EntryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(adapter.entryData.content)) {
			adapter.cacheHelper.put(adapter.context, adapter.entryData.id, adapter.entryData.content);
		}
	}
}
