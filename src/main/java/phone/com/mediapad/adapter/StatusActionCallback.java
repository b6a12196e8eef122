/*
 * Receives the results of a recommend action for one status. onCount and onAdded store the
 * reported count on the adapter. onAdded also posts RecommendSuccessRunnable to the adapter's
 * handler and saves the status, hex-encoded with ObjectHexCodec, in WeiboRecommendDao under the
 * current user's id. onResult and onAdded both end with WeiboListAdapter.refreshRecommend.
 */
package phone.com.mediapad.adapter;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.WeiboRecommendDao;
import phone.com.mediapad.weibo.ActionCallback;
import phone.com.mediapad.weibo.ObjectHexCodec;

final class StatusActionCallback implements ActionCallback {

    final WeiboListAdapter adapter;

    private final Status status;

    StatusActionCallback(WeiboListAdapter adapter, Status status)
    {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public final void onCount(int count){
        this.adapter.count = count;
        return;
    }

    @Override
    public final void onResult(String id, boolean success){
        WeiboListAdapter.refreshRecommend(this.adapter);
        return;
    }

    @Override
    public final void onAdded(String id, String category, int count)
    {
        this.adapter.count = count;
        this.adapter.handler.post(new RecommendSuccessRunnable(this, id));
        // The save happens only while MainActivity has an instance and a share manager, and it
        // runs inside AppConfig.lock. The toast and the removal are already posted either way.
        if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null) {
            synchronized (AppConfig.lock) {
                WeiboRecommendDao dao = new WeiboRecommendDao(AppContext.context);
                MainActivity.instance.getShareManager();
                dao.saveRecommend(WeiboHelper.getUserId(), this.status.id, ObjectHexCodec.toHex(this.status));
                dao.closeDb();
            }
        }
        WeiboListAdapter.refreshRecommend(this.adapter);
        return;
    }

}
