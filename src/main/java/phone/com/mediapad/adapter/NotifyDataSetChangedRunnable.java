package phone.com.mediapad.adapter;

/**
 * Run by RefreshStatusesRunnable. It calls notifyDataSetChanged only when that pass removed a
 * status.
 */
final class NotifyDataSetChangedRunnable implements Runnable {

    final RefreshStatusesRunnable task;

    private final boolean changed;

    NotifyDataSetChangedRunnable(RefreshStatusesRunnable task, boolean changed)
    {
        this.task = task;
        this.changed = changed;
    }

    @Override
    public final void run(){
        if (this.changed) {
            this.task.adapter.notifyDataSetChanged();
        }
        return;
    }

}
