/*
 * Posted to the activity's handler when the server rejects feedback with a message. It closes the
 * progress dialog and shows that server message in a toast.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.view.CustomToast;

final class FeedbackErrorRunnable implements Runnable {
    final FeedbackSubmitTask feedbackTask;
    private final String message;

    FeedbackErrorRunnable(FeedbackSubmitTask feedbackSubmitTask, String messageStr) {
        feedbackTask = feedbackSubmitTask;
        message = messageStr;
    }

    @Override
    public final void run() {
        // FeedbackSendClickListener creates and shows progressDialog before the submit thread
        // starts.
        feedbackTask.clickListener.feedbackAct.progressDialog.dismiss();
        CustomToast toast = new CustomToast(feedbackTask.clickListener.feedbackAct,
                4);
        toast.setText(message);
        toast.show();
    }
}
