/*
 * UserListParser posts this to the handler when the response holds no user list, so the loading
 * view is hidden on the UI thread.
 */
package phone.com.mediapad.act;

import android.view.View;

final class HideLoadingRunnable implements Runnable
{
    final UserListParser parent;

    HideLoadingRunnable(UserListParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
    	parent.parent.activity.loadingView.setVisibility(View.GONE);
    }
}
