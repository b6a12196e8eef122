/*
 * Posted by FavoriteDeleteCallback 100 ms after a row is removed; running it only tells the
 * adapter its data set changed.
 */
package phone.com.mediapad.adapter;

final class NotifyAfterDelete implements Runnable {
    final FavoriteDeleteCallback parent;

    NotifyAfterDelete(FavoriteDeleteCallback favoriteDeleteCallback) {
        this.parent = favoriteDeleteCallback;
    }

    @Override
    public final void run() {
        this.parent.adapter.notifyDataSetChanged();
    }
}
