/*
 * Receives the outcome of recommending a status from WeiboDetailAdapter. On success it stores the
 * count and posts RecommendUpdateTask to the adapter's handler. It saves the status as hex through
 * WeiboRecommendDao and broadcasts a refresh for the friend-recommend list. It then starts the
 * follow-up check in RecommendCheckListener with the two strings it received. The other two
 * callbacks only store the count or refresh it.
 */
package phone.com.mediapad.adapter;

import android.content.Intent;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.WeiboRecommendDao;
import phone.com.mediapad.weibo.ActionCallback;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.ObjectHexCodec;
import phone.com.mediapad.weibo.WeiboHelper;

final class RecommendCallback implements ActionCallback {
    RecommendCallback(WeiboDetailAdapter paramWeiboDetailAdapter, Status paramStatus) {
        this.parent = paramWeiboDetailAdapter;
        this.status = paramStatus;
    }

    private final Status status;
    final WeiboDetailAdapter parent;

    @Override
    public final void onAdded(String paramString1, String paramString2, int paramInt) {
        // The adapter's index is read later by RecommendUpdateTask to choose the label text.
        this.parent.index = paramInt;
        this.parent.handler.post(new RecommendUpdateTask(this));
        if ((MainActivity.instance != null) && (MainActivity.instance.getShareManager() != null))
            synchronized (AppConfig.lock) {
                WeiboRecommendDao localWeiboRecommendDao2 = new WeiboRecommendDao(AppContext.context);
                String str = MainActivity.instance.getShareManager().getUserId();
                localWeiboRecommendDao2.saveRecommend(str, this.status.id, ObjectHexCodec.toHex(this.status));
                localWeiboRecommendDao2.closeDb();
            }
        // Only the NET_FRIEND_RECOMMEND list gets the refresh broadcast.
        if (this.parent.listType == ListType.NET_FRIEND_RECOMMEND) {
            Intent localIntent2 = new Intent("net_friend_recommend_success_refresh_action");
            this.parent.context.sendBroadcast(localIntent2);
        }
        WeiboHelper.fetchPublic(this.parent.context, new RecommendCheckListener(this, paramString1, paramString2));
        this.parent.refreshAttitudesCount();
    }

    @Override
    public final void onCount(int paramInt) {
        this.parent.index = paramInt;
    }

    @Override
    public final void onResult(String paramString, boolean paramBoolean) {
        this.parent.refreshAttitudesCount();
    }
}
