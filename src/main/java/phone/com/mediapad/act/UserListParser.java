/*
 * Background parser for one fans/follows page. It turns the JSON into UserEntry items, updates the
 * activity's paging cursor and noMore flag, and posts one UI runnable. That runnable is
 * UpdateAdapterRunnable for the first page, AppendItemsRunnable for later pages, or
 * HideLoadingRunnable when nothing parses.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.openapi.models.User;
import com.sina.weibo.sdk.openapi.models.UserList;

import java.util.ArrayList;

import phone.com.mediapad.model.UserEntry;

final class UserListParser implements Runnable
{
    final FollowsListener parent;
    private final String json;

    UserListParser(FollowsListener parent, String json)
    {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public final void run()
    {
        UserList users = UserList.parse(json);

        // A null result or a missing list counts as no data, and the cursor is left unchanged.
        if (users != null && users.userList != null)
        {
            ArrayList<UserEntry> entries = new ArrayList<UserEntry>();

            for (int i = 0; i < users.userList.size(); i++)
            {
                User user = (User) users.userList.get(i);
                UserEntry entry = new UserEntry();
                entry.name = user.screen_name;
                // The follower count is stored as text, so 1520 becomes "1520".
                entry.followers = Integer.toString(user.followers_count);
                entry.uid = user.idstr;
                entry.user = user;
                entries.add(entry);
            }

            // A cursor of 0 before this page marks the first load, so the list is replaced. Any
            // other value means paging, so entries are appended.
            if (parent.activity.cursor == 0)
            {
            	// next_cursor is parsed as an int. "20" makes 20 the cursor for the next request,
            	// while "0" sets noMore.
            	parent.activity.cursor = Integer.parseInt(users.next_cursor);
            	if (parent.activity.cursor == 0)
            	{
            		parent.activity.noMore = true;
            	}
            	parent.activity.handler.post(new UpdateAdapterRunnable(this, entries));
            }
            else
            {
                parent.activity.cursor = Integer.parseInt(users.next_cursor);

                // A zero cursor after paging means the last page was reached
                if (parent.activity.cursor == 0)
                {
                	parent.activity.noMore = true;
                }

                parent.activity.handler.post(new AppendItemsRunnable(this, entries));
            }
        }
        else
        {
        	parent.activity.handler.post(new HideLoadingRunnable(this));
        }

        // Reached on every path, including no data, so that a later load can be requested.
        parent.activity.requesting = false;
    }
}
