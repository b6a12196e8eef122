/*
 * Tracks the list's scroll position and uses it to show or hide the main activity's controls on
 * the full timeline. onScrollPosition records the current position and passes the visible range to
 * the adapter. onFirstVisibleChanged compares the new first visible item with that recorded
 * position.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.scroll.ScrollCallback;

final class ScrollPositionListener implements ScrollCallback {
    final WeiboListFragment page;

    ScrollPositionListener(WeiboListFragment page) {
        this.page = page;
    }

    @Override
    public final void onFirstVisibleChanged(int visibleItem) {
        // Example: with 10 recorded, a new first visible item of 8 hides the controls and 12 shows
        // them, while equal values change nothing. Only ListType.ALL affects the controls, and a
        // null activity instance is skipped.
        if (this.page.scrollPosition > visibleItem) {
            if (this.page.listType == ListType.ALL) {
                if (MainActivity.instance != null) {
                    MainActivity.instance.setControlVisible(false);
                    return;
                }
                return;
            }
            this.page.getActivity();
        } else if (this.page.scrollPosition < visibleItem) {
            if (this.page.listType == ListType.ALL) {
                if (MainActivity.instance != null) {
                    MainActivity.instance.setControlVisible(true);
                    return;
                }
                return;
            }
            this.page.getActivity();
        }
    }

    @Override
    public final void onScrollPosition(int current, int limit) {
        if (this.page.adapter != null) {
            this.page.adapter.refreshVisibleRange(current, limit);
        }
        // The position is recorded after every scroll report, even when there is no adapter, so
        // the next onFirstVisibleChanged compares against it.
        this.page.scrollPosition = current;
    }
}
