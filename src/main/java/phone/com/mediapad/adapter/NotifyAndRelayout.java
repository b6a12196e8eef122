/*
 * Notifies the adapter, reached through owner.task.callback, that its data changed, then schedules
 * RelayoutVisibleItems on the adapter's handler 300 ms later.
 */
package phone.com.mediapad.adapter;

final class NotifyAndRelayout implements Runnable {
    final RemoveStatusRunnable owner;

    NotifyAndRelayout(RemoveStatusRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.task.callback.adapter.notifyDataSetChanged();
        this.owner.task.callback.adapter.handler.postDelayed(new RelayoutVisibleItems(this), 300);
    }
}
