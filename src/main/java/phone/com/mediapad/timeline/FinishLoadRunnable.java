package phone.com.mediapad.timeline;

/**
 * Posted at the end of every response. It clears the adapter's loading flag and hides the loading
 * view.
 */
final class FinishLoadRunnable implements Runnable {
    final TimelineResponseTask parent;

    FinishLoadRunnable(TimelineResponseTask task) {
        this.parent = task;
    }
    
    public final void run() {
    	if (parent.parent.page.adapter != null) {
    		parent.parent.page.adapter.setFooterVisible(false);
        }
        // 8 is View.GONE.
        parent.parent.page.loadingView.setVisibility(8);
    }
}
