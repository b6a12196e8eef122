/*
 * Runs on its own thread, started by RecommendForbidCallback, and removes through removeStatus the
 * first row whose Status id equals id.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.Status;

final class RecommendRemoveTask implements Runnable {
    final RecommendForbidCallback parent;
    private final String id;

    RecommendRemoveTask(RecommendForbidCallback recommendCallback3, String id) {
        this.parent = recommendCallback3;
        this.id = id;
    }

    @Override
    public final void run() {
        try {
            int i = 0;
            while (i < this.parent.parent.adapter.statuses.size()) {
                if (((Status) this.parent.parent.adapter.statuses.get(i)).id.equals(this.id)) {
                    this.parent.parent.adapter.removeStatus(i);
                    break;
                }
                i++;
            }
            // The notify is posted even when no row matched. An exception during the scan, such as
            // a row that is not a Status, is logged and skips the post.
            this.parent.parent.adapter.handler.post(new NotifyAfterRecommendRemove(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
