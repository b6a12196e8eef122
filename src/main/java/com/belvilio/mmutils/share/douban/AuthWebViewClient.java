/*
 * Drives the Douban authorization WebView inside OAuthDialog by checking each page start against
 * the dialog's redirect address. A match is handed to the dialog, loading stops and the dialog
 * closes. Any other page shows the loading indicator until it finishes, and then the WebView is
 * made visible. Load errors are reported to the dialog's listener and close the dialog.
 */
package com.belvilio.mmutils.share.douban;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvilio.mmutils.Logger;

// 豆瓣OAuth2.0登录授权-授权WebView
final class AuthWebViewClient extends WebViewClient {
    final OAuthDialog dialog;

    AuthWebViewClient(OAuthDialog oAuthDialog) {
        this.dialog = oAuthDialog;
    }

    /**
     * The byte argument is ignored and construction delegates to the one-argument constructor.
     */
    AuthWebViewClient(OAuthDialog oAuthDialog, byte b) {
    	this(oAuthDialog);
    }

    @Override
    public final void onPageFinished(WebView webView, String currentUrl) {
        Logger.logDebug("Douban-WebView onPageFinished URL: " + currentUrl);
        super.onPageFinished(webView, currentUrl);
        // Dismisses only when showing, since every non-redirect page start shows the loading
        // dialog again.
        if (dialog.loadingDialog.isShowing()) {
        	dialog.loadingDialog.dismiss();
        }
        dialog.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageStarted(WebView webView, String currentUrl, Bitmap favicon) {
        Logger.logDebug("Douban-WebView onPageStarted URL: " + currentUrl);
        String redirectUrl = dialog.redirectUri;
        // A prefix match, so a redirect address with appended query parameters still matches, and
        // stopLoading keeps the WebView from requesting the redirect page itself.
        if (currentUrl.startsWith(redirectUrl)) {
        	dialog.handleRedirectUrl(currentUrl);
            webView.stopLoading();
            dialog.dismiss();
        } else {
            super.onPageStarted(webView, currentUrl, favicon);
            dialog.loadingDialog.show();
        }
    }

    @Override
    public final void onReceivedError(WebView webView,
            int errorCode, String description, String failingUrl) {
    	super.onReceivedError(webView, errorCode, description, failingUrl);
        dialog.listener.onError();
        dialog.dismiss();
    }

    @Override
    public final void onReceivedSslError(WebView webView,
            SslErrorHandler handler, SslError error) {
        // Cancelling rejects the page on any certificate error instead of proceeding.
        handler.cancel();
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    	Logger.logDebug("Douban-WebView Redirect URL: " + url);
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
