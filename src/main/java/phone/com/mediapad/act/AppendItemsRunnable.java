/*
 * Adds a later page of parsed user entries to the existing fans/follows adapter list on the
 * handler thread, then refreshes the view. If the activity's noMore flag is set, it also shows an
 * end-of-data toast.
 */
package phone.com.mediapad.act;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.model.UserEntry;
import phone.com.mediapad.view.CustomToast;

final class AppendItemsRunnable implements Runnable
{
	final UserListParser parent;
    private final ArrayList<UserEntry> items;

    AppendItemsRunnable(UserListParser parent, ArrayList<UserEntry> items)
    {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public final void run()
    {
        // The first page goes through UpdateAdapterRunnable, which builds the adapter. This class
        // only adds to an existing list, so with no adapter or list the items are dropped.
        if (parent.parent.activity.adapter != null && parent.parent.activity.adapter.getUsers() != null)
        {
        	parent.parent.activity.adapter.getUsers().addAll(items);
        	parent.parent.activity.adapter.notifyDataSetChanged();

            // UserListParser sets noMore before posting this runnable when next_cursor parses to
            // 0, so the toast appears with the final page.
            if (parent.parent.activity.noMore)
            {
                CustomToast toast = new CustomToast(AppContext.context, 4);
                toast.setText("数据已经加载完");
                toast.show();
            }
        }
    }
}
