/*
 * Ties EntryHrefAct's progress bar to WebView loading: the bar is shown when a page starts and
 * hidden when it finishes. On a load error, activity.url is reloaded once before the bar is
 * hidden.
 */
package phone.com.mediapad.act;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class EntryWebViewClient extends WebViewClient
{
    final EntryHrefAct activity;

    EntryWebViewClient(EntryHrefAct activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Retry the page once before hiding the progress bar
        if (activity.loadingEnabled)
        {
        	// Cleared before the reload so that a second error takes the else branch. Nothing here
        	// sets it back, so every later error hides the bar at once.
        	activity.loadingEnabled = false;
        	// Reloads activity.url rather than failingUrl.
        	activity.webView.loadUrl(activity.url);
        }
        else
        {
        	activity.progressBar.setVisibility(View.GONE);
        }
    }
}
