/*
 * Toggles one group's idStr in the adapter's selectedIds, adding it if absent and removing it if
 * present. It then calls notifyDataSetChanged so the list redraws the selection; a second click on
 * the same group undoes the first.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import com.sina.weibo.sdk.openapi.models.Group;

final class GroupClickListener implements View.OnClickListener {

    final GroupListAdapter adapter;

    private final Group group;

    GroupClickListener(GroupListAdapter adapter, Group group)
    {
        this.adapter = adapter;
        this.group= group;
    }

    @Override
    public final void onClick(View view){
        if (!this.adapter.selectedIds.contains(this.group.idStr)) {
            this.adapter.selectedIds.add(this.group.idStr);
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.selectedIds.remove(this.group.idStr);
            this.adapter.notifyDataSetChanged();
        }
        return;
    }

}
