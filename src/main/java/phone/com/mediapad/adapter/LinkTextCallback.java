/*
 * Receives the categories picked in the dialog opened by LinkResolveCallback and recommends the
 * status under the first one. A null or empty selection sends nothing.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import phone.com.mediapad.dialog.CataSelectListener;

final class LinkTextCallback implements CataSelectListener {
    final LinkResolveCallback parent;
    private final Status status;

    LinkTextCallback(LinkResolveCallback linkResolveCallback, Status status) {
        this.parent = linkResolveCallback;
        this.status = status;
    }

    @Override
    public final void onCataSelected(ArrayList catas) {
        if (catas != null && !catas.isEmpty()) {
            // Only index 0 is used; any further selections are ignored.
            WeiboListAdapter.recommendStatus(this.parent.adapter, this.status, (String) catas.get(0));
        }
    }
}
