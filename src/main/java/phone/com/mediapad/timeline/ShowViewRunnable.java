package phone.com.mediapad.timeline;

/**
 * Shows the loading view that FinishLoadRunnable hides.
 */
final class ShowViewRunnable implements Runnable {
    final WeiboListFragment parent;
    
    ShowViewRunnable(WeiboListFragment fragment) {
        this.parent = fragment;
    }
    
    public final void run() {
    	// 0 is View.VISIBLE.
    	parent.loadingView.setVisibility(0);
    }
}
