/*
 * Ties a WebView's page loads to InnerWebViewActivity's loading view, which becomes visible when a
 * page starts and gone when it finishes. Links followed from a page are loaded into the same
 * WebView by calling loadUrl on it.
 */
package phone.com.mediapad.share;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InnerWebViewClient extends WebViewClient {
	final InnerWebViewActivity activity;

	InnerWebViewClient(final InnerWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onFormResubmission(final WebView view,
			final Message dontResend, final Message resend) {
		super.onFormResubmission(view, dontResend, resend);
	}

	public final void onPageFinished(final WebView view, final String url) {
		activity.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	public final void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {
		activity.loadingView.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	public final boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		// Loading the URL here keeps the navigation in this view; the method then returns whatever
		// the base class gives.
		view.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
