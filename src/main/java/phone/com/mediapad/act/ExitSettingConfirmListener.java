/*
 * Confirms logout from the settings screen. It logs out through shareHelper, hides the logout text
 * and the feedback container, returns result code 200 and closes the screen with the stand
 * animation for both directions.
 */
package phone.com.mediapad.act;

import android.content.DialogInterface;
import android.view.View;
import app.resource.AnimRes;

final class ExitSettingConfirmListener implements DialogInterface.OnClickListener {

    final UserSettingAct activity;

    ExitSettingConfirmListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.shareHelper.logout();
        activity.logoutText.setVisibility(View.GONE);
        activity.feedbackContainer.setVisibility(View.GONE);
        // setResult has to run before finish, or the caller does not receive code 200.
        activity.setResult(200);
        activity.finish();
        activity.overridePendingTransition(AnimRes.stand, AnimRes.stand);
    }
}
