/*
 * Receives visible-position reports from LoadMoreScrollListener on idle and fling states.
 */
package phone.com.mediapad.scroll;

public interface ScrollCallback {
    void onScrollPosition(int firstVisible, int childCount);

    void onFirstVisibleChanged(int first);
}
