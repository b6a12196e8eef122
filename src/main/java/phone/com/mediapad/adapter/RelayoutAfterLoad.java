/*
 * Posted by LoadLinksTask 500 ms after its notify; asks the adapter to refresh a range derived
 * from the list's visible positions.
 */
package phone.com.mediapad.adapter;

final class RelayoutAfterLoad implements Runnable {
    final LoadLinksTask parent;

    RelayoutAfterLoad(LoadLinksTask loadLinksTask) {
        this.parent = loadLinksTask;
    }

    @Override
    public final void run() {
        // Example: first visible 5 and last visible 9 give the arguments 4 and 6.
        this.parent.adapter.refreshVisibleRange(this.parent.adapter.listView.getFirstVisiblePosition() - 1, (this.parent.adapter.listView.getLastVisiblePosition() - this.parent.adapter.listView.getFirstVisiblePosition()) + 2);
    }
}
