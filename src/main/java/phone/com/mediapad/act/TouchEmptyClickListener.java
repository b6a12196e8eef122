/*
 * Click listener with an empty handler. Setting it on a view makes the view clickable without any
 * effect.
 */
package phone.com.mediapad.act;

import android.view.View;

/**
 * 点击时无动作
 */
final class TouchEmptyClickListener implements View.OnClickListener {
    final WeiboTouchAct touchAct;

    TouchEmptyClickListener(WeiboTouchAct wb) {
        touchAct = wb;
    }

    @Override
    public final void onClick(View v) {
    }
}
