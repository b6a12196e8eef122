/*
 * Receives the result of one status deletion request started by DestroyStatusTask and reflects it
 * in the owning WeiboListAdapter, which it reaches through parent.adapter. A successful response
 * is parsed and handed to the adapter's status controller. On error code 20101 the matching row is
 * dropped from the list and a confirmation toast is posted. Other errors show a failure toast.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.Status;

import org.json.JSONObject;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.weibo.WeiboUrlHelper;
import phone.com.mediapad.view.CustomToast;

final class DestroyStatusListener implements RequestListener {
    final DestroyStatusTask parent;
    /**
     * The status whose deletion was requested; rows are matched against it by id, not by list
     * position.
     */
    private final Status status;

    DestroyStatusListener(DestroyStatusTask destroyStatusTask, Status status) {
        this.parent = destroyStatusTask;
        this.status = status;
    }

    @Override
    public final void onComplete(String jsonString) {
        // The response is parsed back into a Status for the status controller. Parse failures are only
        // logged.
        try {
            Status status = Status.parse(jsonString);
            if (this.parent.adapter.statusController != null) {
                this.parent.adapter.statusController.bindStatus(status);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        // The message must be JSON with error_code. Anything else lands in the outer catch, which
        // also shows the failure toast.
        try {
            // 20101: the status no longer exists on the server
            if (new JSONObject(e.getMessage()).getString("error_code").equals("20101")) {
                // Only the first row with the same id is removed, and the break right after
                // removeStatus stops the loop before it walks over shifted indices. A row that is
                // not a Status throws ClassCastException, which is logged and ends the scan.
                for (int i = 0; i < this.parent.adapter.statuses.size(); i++) {
                    try {
                        Status temp = (Status) this.parent.adapter.statuses.get(i);
                        if (this.status.id.equals(temp.id)) {
                            WeiboUrlHelper.startNotExistsReport(this.status.id);
                            SocialPrefs.markWeiboDeleted(this.status.id);
                            this.parent.adapter.removeStatus(i);
                            this.parent.adapter.notifyDataSetChanged();
                            break;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        break;
                    }
                }
                // Posted whether or not a matching row was found, 100 ms later on the adapter's
                // handler.
                this.parent.adapter.handler.postDelayed(new DeleteSuccessToast(this), 100);
                return;
            }
            final CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText("删除失败");
            toast.show();
        } catch (Exception e1) {
            e1.printStackTrace();
            final CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText("删除失败");
            toast.show();
        }
    }
}
