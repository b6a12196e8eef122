/*
 * Thread that only calls the owning listener's loadMore, keeping that work off the UI thread.
 */
package phone.com.mediapad.scroll;

final class LoadMoreThread extends Thread {

    final LoadMoreScrollListener scrollListener;

    @Override
    public final void run() {
        scrollListener.loadMore();
    }

    LoadMoreThread(LoadMoreScrollListener listener) {
        super();
        scrollListener = listener;
    }

}
