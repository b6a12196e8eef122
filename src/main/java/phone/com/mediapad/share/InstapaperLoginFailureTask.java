/*
 * Posted onto progressLayout by InstapaperAuthTask when the reply is not "200". It hides the
 * progress layout and shows a toast, and the form stays in place for another attempt.
 */
package phone.com.mediapad.share;

import android.view.View;
import phone.com.mediapad.view.CustomToast;

final class InstapaperLoginFailureTask
        implements Runnable {

    final InstapaperAuthTask outer;

    InstapaperLoginFailureTask(InstapaperAuthTask authTask) {
        outer = authTask;
    }

    @Override
    public final void run() {
        outer.outer.activity.progressLayout.setVisibility(View.GONE);
        CustomToast toast = new CustomToast(outer.outer.activity, 4);
        toast.setText("\u767B\u5F55\u5931\u8D25");
        toast.show();
    }
}
