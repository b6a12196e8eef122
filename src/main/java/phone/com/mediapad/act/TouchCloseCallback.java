/*
 * Picture callback that runs when the viewer reports it has finished. It closes the touch activity
 * and fades it out with the stand and alpha_off animations.
 */
package phone.com.mediapad.act;

import app.resource.AnimRes;

import phone.com.mediapad.adapter.PicCallback;

final class TouchCloseCallback implements PicCallback {
    final WeiboTouchAct touchAct;

    TouchCloseCallback(WeiboTouchAct wb) {
        touchAct = wb;
    }

    @Override
    public final void onFinished() {
        touchAct.finish();
        touchAct.overridePendingTransition(AnimRes.stand, AnimRes.alpha_off);
    }
}
