/*
 * Click handler for the feedback send button. The activity's sent flag guards against double
 * submission: it is set first, and each validation failure resets it before returning. The checks
 * run in order: a login cookie is present, the network is available, and the text is not blank.
 * Only after all three pass does it show the progress dialog and start FeedbackSubmitTask on a new
 * thread, which clears the flag when it ends.
 */
package phone.com.mediapad.act;

import android.app.ProgressDialog;
import android.view.View;

import app.resource.StringRes;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.NetworkUtils;

import phone.com.mediapad.view.CustomToast;

final class FeedbackSendClickListener implements View.OnClickListener {
    final WeiboFeedbackAct feedbackAct;

    FeedbackSendClickListener(WeiboFeedbackAct wb) {
        feedbackAct = wb;
    }

    @Override
    public final void onClick(View v) {
        // A click that arrives while a submission is still under way is ignored.
        if (!feedbackAct.sent) {
            feedbackAct.sent = true;
            // A missing or empty login_cookie preference counts as not logged in.
            if (AppConfig.instancePrefs.getString("login_cookie", "").equals(
                    "")) {
                CustomToast toast = new CustomToast(feedbackAct,
                        4);
                toast.setText("请先登录");
                toast.show();
                feedbackAct.sent = false;
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(feedbackAct)) {
                new CustomToast(feedbackAct, 2).show();
                feedbackAct.sent = false;
                return;
            }
            if ("".equals(feedbackAct.feedbackText.getText().toString().trim())) {
                CustomToast toast = new CustomToast(feedbackAct,
                        4);
                toast.setText(StringRes.feedback_pls_input_content);
                toast.show();
                feedbackAct.sent = false;
                return;
            } else {

                // The dialog is created once and reused on later sends.
                if (feedbackAct.progressDialog == null) {
                    feedbackAct.progressDialog = new ProgressDialog(
                            feedbackAct);
                    feedbackAct.progressDialog.setTitle(StringRes.feedback_sending);
                }
                feedbackAct.progressDialog.show();
                new Thread(new FeedbackSubmitTask(this)).start();
            }
        }
    }
}
