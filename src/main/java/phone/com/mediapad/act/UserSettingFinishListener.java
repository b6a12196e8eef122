/*
 * Title bar handler for the settings screen. The left button finishes it with the push_left_in and
 * push_right_out animations, and the right button does nothing.
 */
package phone.com.mediapad.act;

import app.resource.AnimRes;
import phone.com.mediapad.merge.TitleBarListener;

final class UserSettingFinishListener implements TitleBarListener {

    final UserSettingAct activity;

    UserSettingFinishListener(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        activity.finish();
        activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
    }
}
