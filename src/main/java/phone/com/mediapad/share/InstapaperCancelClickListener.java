/*
 * Cancels the Instapaper login screen. It sets result 0, the platform's cancelled code, and
 * finishes the activity. It then applies the stand/down_reduce exit animation, which
 * overridePendingTransition needs to follow finish to take effect.
 */
package phone.com.mediapad.share;

import android.view.View;

import app.resource.AnimRes;

final class InstapaperCancelClickListener implements View.OnClickListener {
    final InstapaperLoginAct activity;

    InstapaperCancelClickListener(InstapaperLoginAct instapaperLoginAct) {
        this.activity = instapaperLoginAct;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(0);
        this.activity.finish();
        this.activity.overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
    }
}
