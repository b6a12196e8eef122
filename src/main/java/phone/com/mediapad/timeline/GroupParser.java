/*
 * Parses a group-list response on its own thread and, only when the parse yields a non-null list,
 * posts a GroupAdapterUpdater to the fragment's handler to show it. An empty response, or one that
 * parses to nothing, ends the run with no UI change.
 */
package phone.com.mediapad.timeline;

import android.text.TextUtils;

import com.sina.weibo.sdk.openapi.models.GroupList;

final class GroupParser implements Runnable {
    final GroupListListener outer;
    private final String response;

    GroupParser(GroupListListener page, String str) {
        this.outer = page;
        this.response = str;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(this.response)) {
            GroupList aList = GroupList.parse(this.response);
            if (aList == null || aList.groupList == null) {
                return;
            }
            this.outer.page.handler.post(new GroupAdapterUpdater(this, aList));
        }
    }
}
