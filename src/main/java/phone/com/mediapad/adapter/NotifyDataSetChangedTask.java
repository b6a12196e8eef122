/*
 * Posted by LoadLinksTask once link details are updated, so the adapter redraws its rows with the
 * new linkDetails.
 */
package phone.com.mediapad.adapter;

final class NotifyDataSetChangedTask implements Runnable {
    final LoadLinksTask parent;

    NotifyDataSetChangedTask(LoadLinksTask loadLinksTask) {
        this.parent = loadLinksTask;
    }

    @Override
    public final void run() {
        this.parent.adapter.notifyDataSetChanged();
    }
}
