/*
 * Posted to the UI thread after the server accepts feedback. It hides the keyboard, dismisses the
 * progress dialog, shows the success toast, clears the text field and closes the activity with the
 * slide-out transition.
 */
package phone.com.mediapad.act;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.resource.AnimRes;
import app.resource.StringRes;

import phone.com.mediapad.view.CustomToast;

final class FeedbackSuccessRunnable implements Runnable {
    final FeedbackSubmitTask feedbackTask;

    FeedbackSuccessRunnable(FeedbackSubmitTask feedbackSubmitTask) {
        feedbackTask = feedbackSubmitTask;
    }

    @Override
    public final void run() {
        // 隐藏键盘
        try {
            // Failures are caught and printed so the rest of the success path still runs. One
            // example is getCurrentFocus returning null when no view has focus.
            InputMethodManager imm = (InputMethodManager) feedbackTask.clickListener.feedbackAct
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(feedbackTask.clickListener.feedbackAct.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        feedbackTask.clickListener.feedbackAct.progressDialog.dismiss();
        CustomToast toast = new CustomToast(feedbackTask.clickListener.feedbackAct,
                4);
        toast.setText(StringRes.feedback_success);
        toast.show();

        feedbackTask.clickListener.feedbackAct.feedbackText.setText("");
        feedbackTask.clickListener.feedbackAct.finish();
        // Set right after finish so that the close uses these animations instead of the default.
        feedbackTask.clickListener.feedbackAct.overridePendingTransition(
                AnimRes.push_left_in,
                AnimRes.push_right_out);
    }
}
