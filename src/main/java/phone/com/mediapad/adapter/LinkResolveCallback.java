package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import phone.com.mediapad.dialog.ChooseCataDialog;
import phone.com.mediapad.weibo.RightsListener;

final class LinkResolveCallback implements RightsListener {
    final WeiboListAdapter adapter;
    private final Status status;

    LinkResolveCallback(WeiboListAdapter adapter, Status status) {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public final void onRights(ArrayList catas) {
        // Null categories skip the dialog and call recommendStatus directly with an empty string.
        // Otherwise the user picks a category first.
        if (catas == null) {
            WeiboListAdapter.recommendStatus(this.adapter, this.status, "");
        } else {
            new ChooseCataDialog(this.adapter.context).showCatas(catas, new LinkTextCallback(this, this.status));
        }
    }
}
