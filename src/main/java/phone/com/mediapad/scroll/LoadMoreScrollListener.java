/*
 * Scroll listener that calls the subclass's loadMore on a new LoadMoreThread whenever the list
 * comes to rest with its last item visible. It also reports visible positions to an optional
 * ScrollCallback when scrolling stops and when a fling starts.
 */
package phone.com.mediapad.scroll;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public abstract class LoadMoreScrollListener implements
AbsListView.OnScrollListener {
    private ScrollCallback callback;

    public LoadMoreScrollListener() {

    }

    public final void setCallback(ScrollCallback acallback) {
        callback = acallback;
    }

    /**
     * Runs on a background thread, not the UI thread, so implementations must post any view
     * changes.
     */
    public abstract void loadMore();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_IDLE: {
            int lastVisible = view.getLastVisiblePosition();
            int count = view.getCount();
            // Each idle stop with the last row showing starts another thread, even if an earlier
            // load is still running.
            if (lastVisible == count - 1) {

                final LoadMoreThread thread = new LoadMoreThread(this);
                thread.start();

            }

            if (callback != null) {
                int first = view.getFirstVisiblePosition();
                callback.onScrollPosition(first, view.getChildCount());
            }

        }
        break;
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

            break;
        case OnScrollListener.SCROLL_STATE_FLING:

            if (callback != null) {
                int first = view.getFirstVisiblePosition();
                view.getChildCount();
                callback.onFirstVisibleChanged(first);
            }

            break;
        default:

        }

    }
}
