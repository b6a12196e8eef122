package phone.com.mediapad.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * 把文章正文排成页面载入 WebView：在后台线程拼 HTML，回到 handler 上载入。
 * 正文为空时报失败。页面里点视频经 JSInterface.startVideo 播放
 */
public final class PageLoader {

	public interface Callback {
		void onPageLoaded();

		void onPageFailed();
	}

	final Context context;
	final Handler handler;

	public PageLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public final void load(final WebView webView, final String url, final String content, final String style,
			final String category, final Callback callback) {
		new Thread(new Runnable() {
			public void run() {
				final String html = TextUtils.isEmpty(content) ? null : "<html><head><meta charset=\"utf-8\"/><style>"
						+ "body{margin:8px;font-size:17px;line-height:1.6;color:#222}body.night{color:#888}img,video{max-width:100%}"
						+ "</style></head><body class=\"" + style + "\">" + content + "<script>"
						+ "document.addEventListener('click',function(e){var v=e.target.closest('video');"
						+ "if(v){e.preventDefault();JSInterface.startVideo(v.currentSrc||v.src);}});</script></body></html>";
				handler.post(new Runnable() {
					public void run() {
						if (html == null) {
							callback.onPageFailed();
						} else {
							webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
							callback.onPageLoaded();
						}
					}
				});
			}
		}).start();
	}
}
