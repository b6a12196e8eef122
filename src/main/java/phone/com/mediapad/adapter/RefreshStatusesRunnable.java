/*
 * Removes already-read statuses from the adapter over two runs of the same object. The first run,
 * with readIds still null, asks ReadStatusDao about each status for the current user, collects the
 * read ids, then posts itself to the adapter's handler. The second run removes those ids from
 * statuses and slideItems and notifies the adapter. It then refreshes the visible rows after 500
 * ms, or, when the list is empty or holds only a divider, asks the status controller to refresh.
 */
package phone.com.mediapad.adapter;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.HashSet;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ReadStatusDao;
import phone.com.mediapad.weibo.ListType;

final class RefreshStatusesRunnable implements Runnable {

    final WeiboListAdapter adapter;
    /** Ids that the first pass, on the refresh thread, found read; null before it. */
    private HashSet<String> readIds;

    RefreshStatusesRunnable(WeiboListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void run(){
        boolean changed;
        // The read marks are looked up on the refresh thread; a second pass on the handler's
        // thread, where the ListView reads the list, drops the rows and tells the list at once.
        boolean lookup = this.readIds == null;
        if (lookup)
            this.readIds = new HashSet<String>();
        // Only ALL, FRIENDGROUP and GROUP lists are filtered, plus OTHER_USER when the status
        // controller exists, reports empty and is not loading. In any other case, or with a null
        // or empty list, nothing is removed.
        if (this.adapter.statuses == null || (this.adapter.statuses.isEmpty()) || (this.adapter.listType != ListType.ALL && this.adapter.listType != ListType.FRIENDGROUP && (this.adapter.listType != ListType.OTHER_USER || this.adapter.statusController == null || !this.adapter.statusController.isEmpty() || this.adapter.statusController.isLoading()) && this.adapter.listType != ListType.GROUP)) {
            changed = false;
        } else {
            changed = false;
            int index = 0;
            while (index < this.adapter.statuses.size())
            {
                Status status = ((Status) this.adapter.statuses.get(index));
                boolean read = this.readIds.contains(status.id);
                try {
                    if (lookup && MainActivity.instance != null && MainActivity.instance.getShareManager() != null) {

                    // Each lookup opens and closes its own ReadStatusDao under AppConfig.lock. If
                    // a lookup fails, the error is printed and that status counts as unread.
                    synchronized (AppConfig.lock) {
                        ReadStatusDao dao = new ReadStatusDao(AppContext.context);
                        try {
                            String id = status.id;
                            MainActivity.instance.getShareManager();
                            read = dao.isRead(id, WeiboHelper.getUserId());
                        } finally {
                            dao.closeDb();
                        }
                    }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            // drop statuses that were already read
            if (read && lookup) {
                this.readIds.add(status.id);
            } else if (read) {
                this.adapter.statuses.remove(index);
                this.adapter.slideItems.remove(index);
                // Stepping back after a removal makes the next check hit the element that moved
                // into this index. With [a, b, c] and b read, index 1 removes b and then tests c
                // at index 1.
                index -= 1;
                changed = true;
            }
            index += 1;
            }
        }

        if (lookup) {
            this.adapter.handler.post(this);
            return;
        }
        // The adapter is notified only when something was removed.
        new NotifyDataSetChangedRunnable(this, changed).run();
        int onlyDivider;
        // onlyDivider is 1 only when the list holds exactly one Status with isDivider set.
        if (this.adapter.statuses == null || (this.adapter.statuses.size() != 1) || !(this.adapter.statuses.get(0) instanceof Status) || !((Status) this.adapter.statuses.get(0)).isDivider) {
            onlyDivider = 0;
        } else {
            onlyDivider = 1;
        }
        if (this.adapter.statuses != null && !this.adapter.statuses.isEmpty() && onlyDivider == 0) {
            this.adapter.handler.postDelayed(new VisibleRowsRefreshRunnable(this), 500);
        } else {
            if (this.adapter.statusController != null && !this.adapter.statusController.isEmpty()) {
                this.adapter.statusController.refresh();
            }
        }
        return;
    }

}
