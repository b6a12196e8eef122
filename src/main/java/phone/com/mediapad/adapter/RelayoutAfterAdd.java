/*
 * Re-lays out the list's visible rows 500 ms after FavoriteAddListener has removed an unfavorited
 * row and notified the list.
 */
package phone.com.mediapad.adapter;

final class RelayoutAfterAdd implements Runnable {
    final FavoriteAddListener parent;

    RelayoutAfterAdd(FavoriteAddListener favoriteAddListener) {
        this.parent = favoriteAddListener;
    }

    @Override
    public final void run() {
        // For example, visible rows 1..4 give refreshVisibleRange(0, 5).
        this.parent.adapter.refreshVisibleRange(this.parent.adapter.listView.getFirstVisiblePosition() - 1, (this.parent.adapter.listView.getLastVisiblePosition() - this.parent.adapter.listView.getFirstVisiblePosition()) + 2);
    }
}
