/*
 * Back button for EntryHrefAct's web page. It steps back through the WebView history while there
 * is any, and closes the activity with the stand/down_reduce transition only when there is none.
 */
package phone.com.mediapad.act;

import android.view.View;

import app.resource.AnimRes;

final class BackClickListener implements View.OnClickListener
{
    final EntryHrefAct activity;

    BackClickListener(EntryHrefAct activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
    	if (activity.webView.canGoBack())
    	{
            activity.webView.goBack();
        }
        else
        {
        	activity.finish();
        	// Called right after finish() so that this transition replaces the default exit
        	// animation.
        	activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
        }
    }
}
