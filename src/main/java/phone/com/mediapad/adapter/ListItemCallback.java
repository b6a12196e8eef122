/*
 * Forwards the category picked in the dialog to the adapter's recommend call for the stored
 * status.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import phone.com.mediapad.dialog.CataSelectListener;

final class ListItemCallback implements CataSelectListener {
    ListItemCallback(UserListCallback paramUserListCallback, Status paramStatus) {
        this.parent = paramUserListCallback;
        this.status = paramStatus;
    }

    private final Status status;
    final UserListCallback parent;

    @Override
    public final void onCataSelected(ArrayList paramArrayList) {
        // With no selection, the status is recommended with an empty category. Otherwise only the
        // first element is used, and it must be a String for the cast to pass.
        if ((paramArrayList == null) || (paramArrayList.isEmpty())) {
            this.parent.parent.recommend(this.status, "");
        } else {
            this.parent.parent.recommend(this.status, (String) paramArrayList.get(0));
        }
    }
}
