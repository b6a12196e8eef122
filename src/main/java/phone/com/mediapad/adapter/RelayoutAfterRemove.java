/*
 * Posted by FavoriteRemoveListener 500 ms after a favorite row is removed. It passes
 * refreshVisibleRange the first visible position minus one and the visible span plus two.
 */
package phone.com.mediapad.adapter;

final class RelayoutAfterRemove implements Runnable {
    final FavoriteRemoveListener parent;

    RelayoutAfterRemove(FavoriteRemoveListener favoriteRemoveListener) {
        this.parent = favoriteRemoveListener;
    }

    @Override
    public final void run() {
        this.parent.adapter.refreshVisibleRange(this.parent.adapter.listView.getFirstVisiblePosition() - 1, (this.parent.adapter.listView.getLastVisiblePosition() - this.parent.adapter.listView.getFirstVisiblePosition()) + 2);
    }
}
