/*
 * Runs on the fragment's handler after GroupParser has parsed a group list. Each run builds a new
 * WeiboGroupAdapter over that list and installs it on the group list view, replacing whatever the
 * statusAdapter field held before.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.openapi.models.GroupList;

import phone.com.mediapad.adapter.WeiboGroupAdapter;

final class GroupAdapterUpdater implements Runnable {
    final GroupParser outer;
    private final GroupList gl;

    GroupAdapterUpdater(GroupParser page, GroupList list) {
        this.outer = page;
        this.gl = list;
    }

    @Override
    public final void run() {
        this.outer.outer.page.statusAdapter = new WeiboGroupAdapter(this.outer.outer.page.hostActivity, this.gl.groupList, this.outer.outer.page.handler, this.outer.outer.page.groupListView, this.outer.outer.page.accessToken);
        this.outer.outer.page.groupListView.setAdapter(this.outer.outer.page.statusAdapter);
    }
}
