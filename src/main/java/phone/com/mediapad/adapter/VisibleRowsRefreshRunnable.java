/*
 * RefreshStatusesRunnable posts this 500 ms after its second pass. It passes refreshVisibleRange
 * the first visible position minus one and last − first + 2; for example, visible rows 10–14 give
 * 9 and 6.
 */
package phone.com.mediapad.adapter;

final class VisibleRowsRefreshRunnable implements Runnable {

    final RefreshStatusesRunnable task;

    VisibleRowsRefreshRunnable(RefreshStatusesRunnable task)
    {
        this.task = task;
    }

    @Override
    public final void run(){
        this.task.adapter.refreshVisibleRange((this.task.adapter.listView.getFirstVisiblePosition() - 1), (this.task.adapter.listView.getLastVisiblePosition() - this.task.adapter.listView.getFirstVisiblePosition() + 2));
        return;
    }

}
