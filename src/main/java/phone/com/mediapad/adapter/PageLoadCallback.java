package phone.com.mediapad.adapter;

import phone.com.mediapad.helper.PageLoader;

/**
 * 页面载入后放开网络图片（载入时先挡着）并告诉文章页；正文为空时报失败
 */
final class PageLoadCallback implements PageLoader.Callback {
	final EntryAdapter adapter;

	PageLoadCallback(EntryAdapter adapter) {
		this.adapter = adapter;
	}

	public void onPageLoaded() {
		adapter.webSettings.setBlockNetworkImage(false);
		adapter.callback.onLoadStateChanged(true);
	}

	public void onPageFailed() {
		adapter.loaded = false;
		adapter.callback.onLoadFailed();
	}
}
