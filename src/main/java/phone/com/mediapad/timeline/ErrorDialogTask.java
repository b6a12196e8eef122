/*
 * Runnable that reacts to a failed request for the page held by its ActionErrorListener. It first
 * hides the adapter footer, then picks a reaction from the error code string: one code is ignored,
 * three codes log an analytics event and show the invalid_access_token dialog whose OK button runs
 * RetryClickListener, one shows a rate-limit toast, and anything else shows the network-error
 * toast.
 */
package phone.com.mediapad.timeline;

import android.app.AlertDialog;

import app.resource.StringRes;

import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.stats.agent.Analytics;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class ErrorDialogTask implements Runnable {
    /**
     * Package-visible so RetryClickListener can reach the page through it.
     */
    final ActionErrorListener parent;
    private final ErrorInfo error;
    
    ErrorDialogTask(ActionErrorListener listener, ErrorInfo info) {
        this.parent = listener;
        this.error = info;
    }
    
    public final void run() {
        if (parent.page.adapter != null) {
        	parent.page.adapter.setFooterVisible(false);
        }

        // Each branch repeats the null checks, so a null error or null error_code falls through to
        // the final network-error toast.
        if (error != null && error.error_code != null && error.error_code.equals("10016")) {
            // Do nothing while error code is 10016
        } else if (error != null && error.error_code != null && (error.error_code.equals("21332") || error.error_code.equals("10006") || error.error_code.equals("21327"))) {
            Analytics.onEvent(parent.page.hostActivity, "Tip_access_timeout");
            // Any exception from building or showing the dialog is swallowed, so this branch then
            // shows nothing.
            try {
                new AlertDialog.Builder(parent.page.hostActivity).setTitle(StringRes.invalid_access_token_title)
                        .setMessage(StringRes.invalid_access_token_msg)
                        .setPositiveButton(StringRes.ok, new RetryClickListener(this)).setNegativeButton(StringRes.cancel, null).show();
            } catch (Exception ex) {
            }
        } else if (error != null && error.error_code != null && error.error_code.equals("10023")) {
        	final CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText(AppContext.context.getString(StringRes.requests_out_of_rate_limit));
            toast.show();
        } else {
        	final CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText(StringRes.net_error);
            toast.show();
        }
    }
}
