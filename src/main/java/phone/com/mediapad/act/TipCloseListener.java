/*
 * Click handler on the tip screen. Each tap calls showNext on TipAct to advance the tips.
 */
package phone.com.mediapad.act;

import android.view.View;

final class TipCloseListener implements View.OnClickListener {

    final TipAct activity;

    TipCloseListener(TipAct a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.showNext();
    }
}
