/*
 * Scheduled by NotifyAndRelayout 300 ms after its notify. It reaches the adapter through
 * parent.owner.task.callback and refreshes from one before the first visible row.
 */
package phone.com.mediapad.adapter;

final class RelayoutVisibleItems implements Runnable {
    final NotifyAndRelayout parent;

    RelayoutVisibleItems(NotifyAndRelayout parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Rows 10 to 14 visible give refreshVisibleRange(9, 6).
        this.parent.owner.task.callback.adapter.refreshVisibleRange(this.parent.owner.task.callback.adapter.listView.getFirstVisiblePosition() - 1, (this.parent.owner.task.callback.adapter.listView.getLastVisiblePosition() - this.parent.owner.task.callback.adapter.listView.getFirstVisiblePosition()) + 2);
    }
}
