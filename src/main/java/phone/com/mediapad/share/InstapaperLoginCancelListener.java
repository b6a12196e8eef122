/*
 * Handles the cancel button on the Instapaper login screen. It returns result 0 (RESULT_CANCELED)
 * and closes with the same stand/down_reduce transition the successful login uses.
 */
package phone.com.mediapad.share;

import android.view.View;
import app.resource.AnimRes;

final class InstapaperLoginCancelListener
        implements android.view.View.OnClickListener {

    final InstapaperLoginAct activity;

    InstapaperLoginCancelListener(InstapaperLoginAct loginAct) {
        activity = loginAct;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(0);
        activity.finish();
        activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
    }
}
