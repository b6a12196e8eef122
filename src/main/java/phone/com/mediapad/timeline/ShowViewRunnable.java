/*
 * Sets the held fragment's loading view to VISIBLE when run. It changes a view, so Android
 * requires it to run on that view's UI thread.
 */
package phone.com.mediapad.timeline;

import android.view.View;

/**
 * Shows the loading view that FinishLoadRunnable hides.
 */
final class ShowViewRunnable implements Runnable {
    final WeiboListFragment parent;
    
    ShowViewRunnable(WeiboListFragment fragment) {
        this.parent = fragment;
    }
    
    public final void run() {
    	parent.loadingView.setVisibility(View.VISIBLE);
    }
}
