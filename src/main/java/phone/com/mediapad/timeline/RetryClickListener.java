/*
 * Positive-button handler for the ErrorDialogTask dialog: it logs a click event against the host
 * activity, then calls releaseAndLogin on the page.
 */
package phone.com.mediapad.timeline;

import android.content.DialogInterface;

import com.stats.agent.Analytics;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final ErrorDialogTask parent;
    
    RetryClickListener(ErrorDialogTask parentTask) {
        this.parent = parentTask;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        Analytics.onEvent(parent.parent.page.hostActivity, "Click_access_try_again");
        parent.parent.page.releaseAndLogin();
    }
}
