/*
 * Handles a fresh status fetched for the detail screen. It compares the comment, repost and
 * attitude counts with the held status, replaces the held status, and pushes the new data into the
 * adapter if any count changed. When the screen began without status data, it builds the adapter
 * on first arrival or redraws it. It then caches the status as a hex string in preferences under
 * joinus_ plus the status id. Errors are ignored.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.adapter.WeiboDetailAdapter;
import phone.com.mediapad.model.DetailExtraData;
import phone.com.mediapad.weibo.ObjectHexCodec;

final class WeiboDetailStatusListener implements RequestListener {
    final WeiboDetailAct detailAct;

    WeiboDetailStatusListener(WeiboDetailAct wb) {
        detailAct = wb;
    }

    @Override
    public final void onComplete(String response) {
        // 调用 Status#parse 解析字符串成微博对象
        Status status = Status.parse(response);
        if (status != null) {
            boolean updated = false;

            // For example, held counts of 5, 2 and 9 against received counts of 6, 2 and 9 set
            // updated, so the three refresh calls below run.
            if (status.comments_count != detailAct.status.comments_count
                    || status.reposts_count != detailAct.status.reposts_count
                    || status.attitudes_count != detailAct.status.attitudes_count) {
                updated = true;
                detailAct.status.comments_count = status.comments_count;
                detailAct.status.reposts_count = status.reposts_count;
                detailAct.status.attitudes_count = status.attitudes_count;
            }
            // From here on, detailAct.status is the parsed object, so the adapter and the cache
            // key below use the new status.
            detailAct.status = status;

            if (updated) {
                if (detailAct.adapter != null) {
                    detailAct.adapter.setStatus(detailAct.status);
                    // The original status passed here is repostStatus, which this response does
                    // not change.
                    detailAct.adapter.setOriginalStatus(detailAct.repostStatus);

                    detailAct.adapter.refreshAttitudesCount();
                    detailAct.adapter.refreshCommentsCount();
                    detailAct.adapter.refreshRepostsCount();

                    // Only a screen that started empty also gets a full redraw and a cache write
                    // when counts change.
                    if (detailAct.statusEmpty) {
                        detailAct.adapter.notifyDataSetChanged();
                        AppConfig.instanceEditor.putString("joinus_" + detailAct.status.idstr, ObjectHexCodec.toHex(status)).commit();
                    }
                }
            }

            // The adapter is built only when none exists and the screen started empty. If the
            // screen did not start empty and there is no adapter, nothing is built.
            if (detailAct.adapter == null && detailAct.statusEmpty) {
                detailAct.adapter = new WeiboDetailAdapter(detailAct, detailAct.listView, detailAct.handler, detailAct.status, detailAct.repostStatus,
                        WeiboHelper.getStoredToken(), detailAct.listType,
                        detailAct.fromHome);
                // Share info comes from the launching intent's extra keyed by the DetailExtraData
                // class name, and is null if that extra is absent.
                detailAct.adapter.setShareInfo((DetailExtraData) detailAct.getIntent().getSerializableExtra(DetailExtraData.class.getName()));
                detailAct.listView.setAdapter(detailAct.adapter);

                // This is the same cache write as above, so both the update path and the
                // first-build path store the latest status.
                AppConfig.instanceEditor.putString("joinus_" + detailAct.status.idstr, ObjectHexCodec.toHex(status)).commit();
            }
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
    }
}
