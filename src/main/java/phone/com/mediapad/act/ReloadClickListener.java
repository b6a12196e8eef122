/*
 * Click handler that reloads whatever page EntryHrefAct's WebView is currently showing.
 */
package phone.com.mediapad.act;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
    final EntryHrefAct activity;

    ReloadClickListener(EntryHrefAct activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
    	activity.webView.reload();
    }
}
