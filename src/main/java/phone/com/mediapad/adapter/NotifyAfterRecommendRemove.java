/*
 * Posted by RecommendRemoveTask after its scan. It reaches the adapter through three parent links,
 * notifies it, then schedules RelayoutAfterRecommend 300 ms later.
 */
package phone.com.mediapad.adapter;

final class NotifyAfterRecommendRemove implements Runnable {
    final RecommendRemoveTask parent;

    NotifyAfterRecommendRemove(RecommendRemoveTask recommendRemoveTask) {
        this.parent = recommendRemoveTask;
    }

    @Override
    public final void run() {
        this.parent.parent.parent.adapter.notifyDataSetChanged();
        this.parent.parent.parent.adapter.handler.postDelayed(new RelayoutAfterRecommend(this), 300);
    }
}
