/*
 * Runnable that sends a delete request for the status at a fixed list position. It creates
 * adapter.statusesApi lazily from MainActivity's share manager and the adapter's access token,
 * then reuses it. If no API can be made, the run does nothing.
 */
package phone.com.mediapad.adapter;

import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.act.MainActivity;

final class DestroyStatusTask implements Runnable {
    final WeiboListAdapter adapter;
    private final int position;

    DestroyStatusTask(WeiboListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        WeiboHelper shareManager;
        if (MainActivity.instance != null) {
            shareManager = MainActivity.instance.getShareManager();
            if (shareManager != null && this.adapter.statusesApi == null) {
                this.adapter.statusesApi = new StatusesAPI(shareManager.getContext(), shareManager.getAppKey(), this.adapter.accessToken);
            }
        }
        if (this.adapter.statusesApi != null) {
            Status status = (Status) this.adapter.statuses.get(this.position);
            // idstr must parse as a long, or NumberFormatException escapes run() before any
            // request is sent.
            this.adapter.statusesApi.destroy(Long.parseLong(status.idstr), new DestroyStatusListener(this, status));
        }
    }
}
