/*
 * Posted 300 ms after NotifyAfterRecommendRemove runs. It reaches the adapter through four parent
 * links and refreshes a range that starts one row before the first visible position.
 */
package phone.com.mediapad.adapter;

final class RelayoutAfterRecommend implements Runnable {
    final NotifyAfterRecommendRemove parent;

    RelayoutAfterRecommend(NotifyAfterRecommendRemove notifyAfterRecommendRemove) {
        this.parent = notifyAfterRecommendRemove;
    }

    @Override
    public final void run() {
        // If the list shows rows 0 to 3, the arguments are -1 and 5.
        this.parent.parent.parent.parent.adapter.refreshVisibleRange(this.parent.parent.parent.parent.adapter.listView.getFirstVisiblePosition() - 1, (this.parent.parent.parent.parent.adapter.listView.getLastVisiblePosition() - this.parent.parent.parent.parent.adapter.listView.getFirstVisiblePosition()) + 2);
    }
}
