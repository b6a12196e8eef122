/*
 * Pull-to-refresh hook for FansFollowsActivity that passes the whole refresh to the activity's
 * reload().
 */
package phone.com.mediapad.act;

import phone.com.mediapad.view.OnRefreshListener;

final class FansRefreshListener implements OnRefreshListener
{
    final FansFollowsActivity activity;

    FansRefreshListener(FansFollowsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
    	activity.reload();
    }
}
