/*
 * Shows the first page of fans/follows users on the UI thread. It creates the UserGridAdapter and
 * attaches it to the list on first use, then replaces the adapter's users and hides the loading
 * view.
 */
package phone.com.mediapad.act;

import android.view.View;

import java.util.ArrayList;

import phone.com.mediapad.adapter.UserGridAdapter;
import phone.com.mediapad.model.UserEntry;

final class UpdateAdapterRunnable implements Runnable
{
    final UserListParser parent;
    private final ArrayList<UserEntry> items;

    UpdateAdapterRunnable(UserListParser parent, ArrayList<UserEntry> items)
    {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public final void run()
    {
        if (parent.parent.activity.adapter == null)
        {
        	// Built only once; later calls reuse this adapter and just swap its list.
        	parent.parent.activity.adapter = new UserGridAdapter(parent.parent.activity, parent.parent.activity.shareManager,
            		parent.parent.activity.handler, 1);
        	parent.parent.activity.listView.setRefreshAdapter(parent.parent.activity.adapter);
        }

        // setUsers replaces the list instead of adding to it, unlike AppendItemsRunnable, so this
        // page becomes the whole list.
        parent.parent.activity.adapter.setUsers(items);
        parent.parent.activity.adapter.notifyDataSetChanged();
        parent.parent.activity.loadingView.setVisibility(View.GONE);
    }
}
