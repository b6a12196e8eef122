/*
 * Validates the Instapaper login form on the UI thread. When both fields pass, it shows
 * progressLayout and starts InstapaperAuthTask on a new thread with the trimmed email and
 * password. An empty email, an email rejected by InstapaperLoginAct.isValidEmail, or an empty
 * password shows a toast and returns before any request is made.
 */
package phone.com.mediapad.share;

import android.text.Editable;
import android.view.View;
import phone.com.mediapad.view.CustomToast;

final class InstapaperLoginClickListener
        implements android.view.View.OnClickListener {

    final InstapaperLoginAct activity;

    InstapaperLoginClickListener(InstapaperLoginAct loginAct) {
        activity = loginAct;
    }

    @Override
    public final void onClick(View view) {
        Editable editable = activity.emailEdit.getText();
        // Trimming makes an entry of only spaces count as empty: "  " becomes "".
        String email = editable.toString().trim();
        if (editable != null) {
            if (email.equals("")) {
                CustomToast toast = new CustomToast(activity, 4);
                toast.setText("\u90AE\u4EF6\u4E0D\u80FD\u4E3A\u7A7A");
                toast.show();
                return;
            }
            // The format check comes after the empty check, so an empty field gets the empty-field
            // message rather than the format one.
            if (!InstapaperLoginAct.isValidEmail(email)) {
                CustomToast toast = new CustomToast(activity, 4);
                toast.setText("\u90AE\u4EF6\u683C\u5F0F\u51FA\u9519,\u8BF7\u91CD\u65B0\u8F93\u5165");
                toast.show();
                return;
            }
        } else {
            CustomToast toast = new CustomToast(activity, 4);
            toast.setText("\u90AE\u4EF6\u4E0D\u80FD\u4E3A\u7A7A");
            toast.show();
        }
        editable = activity.passwordEdit.getText();
        String password = editable.toString().trim();
        if (editable != null) {
            if (password.equals("")) {
                CustomToast toast = new CustomToast(activity, 4);
                toast.setText("\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A");
                toast.show();
                return;
            }
        } else {
            CustomToast toast = new CustomToast(activity, 4);
            toast.setText("\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A");
            toast.show();
        }
        // The progress layout stays visible until the success or failure task posted by
        // InstapaperAuthTask hides it.
        activity.progressLayout.setVisibility(View.VISIBLE);
        (new Thread(new InstapaperAuthTask(this, email, password))).start();
    }
}
