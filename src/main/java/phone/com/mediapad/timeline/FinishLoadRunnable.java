/*
 * Posted after a response is handled: it hides the adapter footer when an adapter exists and
 * always sets the page's loading view to GONE.
 */
package phone.com.mediapad.timeline;

import android.view.View;

final class FinishLoadRunnable implements Runnable {
    final TimelineResponseTask parent;

    FinishLoadRunnable(TimelineResponseTask task) {
        this.parent = task;
    }
    
    public final void run() {
    	if (parent.parent.page.adapter != null) {
    		parent.parent.page.adapter.setFooterVisible(false);
        }
        parent.parent.page.loadingView.setVisibility(View.GONE);
    }
}
