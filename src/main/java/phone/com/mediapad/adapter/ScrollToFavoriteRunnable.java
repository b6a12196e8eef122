/*
 * The favorite handler posts this 500 ms after removing a favorite. It passes refreshVisibleRange
 * the first visible position minus one and last − first + 2; for example, visible rows 10–14 give
 * 9 and 6.
 */
package phone.com.mediapad.adapter;

final class ScrollToFavoriteRunnable implements Runnable {

    final FavoriteRequestListener listener;

    ScrollToFavoriteRunnable(FavoriteRequestListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run(){
        this.listener.adapter.refreshVisibleRange((this.listener.adapter.listView.getFirstVisiblePosition() - 1), (this.listener.adapter.listView.getLastVisiblePosition() - this.listener.adapter.listView.getFirstVisiblePosition() + 2));
        return;
    }

}
