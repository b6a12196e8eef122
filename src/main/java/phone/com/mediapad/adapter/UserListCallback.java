/*
 * Receives the categories allowed for recommending a status and either recommends at once or lets
 * the user choose one.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import phone.com.mediapad.dialog.ChooseCataDialog;
import phone.com.mediapad.weibo.RightsListener;

final class UserListCallback implements RightsListener {
    UserListCallback(WeiboDetailAdapter paramWeiboDetailAdapter, Status paramStatus) {
        this.parent = paramWeiboDetailAdapter;
        this.status = paramStatus;
    }

    private final Status status;
    final WeiboDetailAdapter parent;

    @Override
    public final void onRights(ArrayList paramArrayList) {
        // A null list recommends with an empty category. Any other list, even an empty one, opens
        // ChooseCataDialog, and the choice goes to ListItemCallback.
        if (paramArrayList == null) {
            this.parent.recommend(this.status, "");
        } else {
            ChooseCataDialog localChooseCataDialog = new ChooseCataDialog(this.parent.context);
            localChooseCataDialog.showCatas(paramArrayList, new ListItemCallback(this, this.status));
        }
    }
}
