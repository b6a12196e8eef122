/*
 * Broadcast receiver bound to a WeiboListFragment. On any broadcast it tells the fragment's
 * adapter, when one exists, to remove its pending refresh.
 */
package phone.com.mediapad.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReloadReceiver extends BroadcastReceiver
{
    final WeiboListFragment owner;
    
    ReloadReceiver(WeiboListFragment v)
    {
        super();
        owner = v;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (owner.adapter != null)
        {
            owner.adapter.removePendingRefresh();
        }
    }
}
