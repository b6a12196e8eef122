/*
 * Parses a group-member response on a background thread and turns each user into a UserEntry. It
 * stores the result in the fragment's pendingStatuses, ordered to follow the timeline when
 * statuses are loaded. It then posts MemberAdapterUpdater to the handler to show the list, or
 * HideLoadingTask if parsing fails, so views are only touched from the handler.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.User;
import com.sina.weibo.sdk.openapi.models.UserList;

import java.util.ArrayList;

import phone.com.mediapad.model.UserEntry;

final class MemberParser implements Runnable {
    final MembersListener outer;
    private final String response;

    MemberParser(MembersListener page, String str) {
        this.outer = page;
        this.response = str;
    }

    @Override
    public final void run() {
        UserList users = UserList.parse(this.response);
        // A failed parse leaves pendingStatuses as it was and only hides the loading indicator.
        if (users == null || users.userList == null) {
            this.outer.outer.page.handler.post(new HideLoadingTask(this));
            return;
        }
        ArrayList<UserEntry> ues = new ArrayList();
        for (int i = 0; i < users.userList.size(); i++) {
            User user = (User) users.userList.get(i);
            UserEntry userEntry = new UserEntry();
            userEntry.name = user.screen_name;
            // The follower count is stored as text for display.
            userEntry.followers = String.valueOf(user.followers_count);
            userEntry.uid = user.idstr;
            userEntry.user = user;
            ues.add(userEntry);
        }
        // With no loaded timeline to order by, members keep the order the response gave them.
        if (this.outer.outer.page.adapter == null || this.outer.outer.page.adapter.getStatuses() == null) {
            this.outer.outer.page.pendingStatuses = ues;
        } else {
            ArrayList<Status> firstStatus = this.outer.outer.page.adapter.getStatuses();
            ArrayList<UserEntry> finalStatus = new ArrayList();
            // Members who posted a loaded status come first, in status order; the rest follow
            for (int i2 = 0; i2 < firstStatus.size(); i2++) {
                Status temp = (Status) firstStatus.get(i2);
                if (temp.user != null) {
                    int j = 0;
                    while (j < ues.size()) {
                        UserEntry temp2 = (UserEntry) ues.get(j);
                        // Each status removes at most one member, so a member who posted several
                        // times is placed only once. Example: statuses by B, A, B and members A,
                        // C, B give B, A, then the unmatched C.
                        if (temp.user.idstr.equals(temp2.uid)) {
                            finalStatus.add(temp2);
                            ues.remove(j);
                            break;
                        }
                        j++;
                    }
                }
            }
            for (int i2 = 0; i2 < ues.size(); i2++) {
                finalStatus.add((UserEntry) ues.get(i2));
            }
            this.outer.outer.page.pendingStatuses = finalStatus;
        }
        this.outer.outer.page.handler.post(new MemberAdapterUpdater(this));
    }
}
