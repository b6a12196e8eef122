/*
 * Maps swipe gestures on the list to the main activity's controls: a swipe up shows them and a
 * swipe down hides them.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.view.OnSwipeListener;

final class DrawerToggleListener implements OnSwipeListener {
    final WeiboListFragment page;

    DrawerToggleListener(WeiboListFragment page) {
        this.page = page;
    }

    @Override
    public final void onSwipeUp() {
        // The activity is reached through a static instance that may be null, and in that case the
        // swipe is ignored.
        if (MainActivity.instance != null) {
            MainActivity.instance.setControlVisible(true);
        }
    }

    @Override
    public final void onSwipeDown() {
        if (MainActivity.instance != null) {
            MainActivity.instance.setControlVisible(false);
        }
    }
}
