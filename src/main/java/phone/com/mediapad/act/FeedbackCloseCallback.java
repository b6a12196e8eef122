/*
 * Title bar callback for the feedback screen. The left button hides the soft keyboard and closes
 * the activity with a slide transition, and the right button does nothing.
 */
package phone.com.mediapad.act;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.resource.AnimRes;

import phone.com.mediapad.merge.TitleBarListener;

final class FeedbackCloseCallback implements TitleBarListener {
    final WeiboFeedbackAct feedbackAct;

    FeedbackCloseCallback(WeiboFeedbackAct wb) {
        feedbackAct = wb;
    }

    @Override
    public final void onLeftClick() {
        // 隐藏键盘
        try {
            // getCurrentFocus returns null when no view has focus. The catch swallows that and any
            // other failure, so the screen still closes.
            InputMethodManager imm = (InputMethodManager) feedbackAct
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(feedbackAct.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        feedbackAct.finish();
        // Called after finish so that these animations replace the default exit animation.
        feedbackAct.overridePendingTransition(
                AnimRes.push_left_in,
                AnimRes.push_right_out);
    }

    @Override
    public final void onRightClick() {
    }
}
