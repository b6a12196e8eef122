package phone.com.mediapad.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页内点的链接不在本页打开：MP4 放视频，其他在 EntryHrefAct 里打开
 */
final class EntryWebViewClient extends WebViewClient {
	final EntryAdapter adapter;

	EntryWebViewClient(EntryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.toLowerCase().endsWith(".mp4")) {
			adapter.playVideo(url);
		} else {
			adapter.openLink(url);
		}
		return true;
	}
}
