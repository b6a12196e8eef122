/*
 * ActionCallback for the request sent from RecommendDeleteClickListener. Only a successful
 * onResult acts: it stores the forbid flag for the returned id and starts a new thread running
 * RecommendRemoveTask. Failures, onCount and onAdded do nothing.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.weibo.ActionCallback;
import phone.com.mediapad.weibo.SocialPrefs;

final class RecommendForbidCallback implements ActionCallback {
    final RecommendDeleteClickListener parent;

    RecommendForbidCallback(RecommendDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(String id, boolean success) {
        if (success) {
            SocialPrefs.saveRecommendForbid(id, true);
            new Thread(new RecommendRemoveTask(this, id)).start();
        }
    }

    @Override
    public final void onCount(int count) {
    }

    @Override
    public final void onAdded(String hitType, String msg, int count) {
    }
}
