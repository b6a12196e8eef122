package phone.com.mediapad.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 点一下页面交给文章页（开关工具栏）；滚动过页面后，手指抬起时显示广告
 */
final class EntryGestureListener extends GestureDetector.SimpleOnGestureListener {
	final EntryAdapter adapter;
	final Context context;
	final WebView webView;

	EntryGestureListener(EntryAdapter adapter, Context context, WebView webView) {
		this.adapter = adapter;
		this.context = context;
		this.webView = webView;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		adapter.callback.onPageTapped();
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		adapter.armAd();
		return false;
	}
}
