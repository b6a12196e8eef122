/*
 * LoadCallback that finishes removing one status; only onToggle acts, and the other three
 * callbacks ignore their input. On success it deletes the user's stored record for the status,
 * shows a success toast, removes the row at the captured position and posts NotifyAfterDelete 100
 * ms later. On failure it only shows an error toast.
 */
package phone.com.mediapad.adapter;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import xiaozhong.phone.com.mediapad.R;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ReadStatusDao;
import phone.com.mediapad.weibo.LoadCallback;
import phone.com.mediapad.view.CustomToast;

final class FavoriteDeleteCallback implements LoadCallback {
    final WeiboListAdapter adapter;
    private final Status status;
    private final int position;

    FavoriteDeleteCallback(WeiboListAdapter adapter, Status status, int position) {
        this.adapter = adapter;
        this.status = status;
        this.position = position;
    }

    @Override
    public final void onText(String text) {
    }

    @Override
    public final void onList(ArrayList list) {
    }

    @Override
    public final void onFlag(boolean yes) {
    }

    @Override
    public final void onToggle(boolean yes) {
        if (yes) {
            if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null) {
                // The dao is opened, used and closed inside AppConfig.lock so its database work
                // does not interleave with other code synchronized on that lock. This step is
                // skipped when MainActivity or its share manager is absent, but the row is still
                // removed.
                synchronized (AppConfig.lock) {
                    ReadStatusDao dao = new ReadStatusDao(AppContext.context);
                    MainActivity.instance.getShareManager();
                    dao.remove(WeiboHelper.getUserId(), this.status.id);
                    dao.closeDb();
                }
            }
            final CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText(AppContext.context.getString(R.string.weibo_delete_to_read_list_success));
            toast.show();
            // Removal uses the index captured at construction, not the status id.
            this.adapter.removeStatus(this.position);
            this.adapter.handler.postDelayed(new NotifyAfterDelete(this), 100);
        } else {
            final CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText(AppContext.context.getString(R.string.weibo_delete_to_read_list_error));
            toast.show();
        }
    }
}
