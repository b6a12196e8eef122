/*
 * Posted when a submission fails with no server message or hits an exception. It dismisses the
 * progress dialog and shows the generic feedback failure toast.
 */
package phone.com.mediapad.act;

import app.resource.StringRes;

import phone.com.mediapad.view.CustomToast;

final class FeedbackFailRunnable implements Runnable {
    final FeedbackSubmitTask feedbackTask;

    FeedbackFailRunnable(FeedbackSubmitTask feedbackSubmitTask) {
        feedbackTask = feedbackSubmitTask;
    }

    @Override
    public final void run() {
        feedbackTask.clickListener.feedbackAct.progressDialog.dismiss();
        CustomToast toast = new CustomToast(feedbackTask.clickListener.feedbackAct,
                4);
        toast.setText(StringRes.feedback_fail);
        toast.show();
    }
}
