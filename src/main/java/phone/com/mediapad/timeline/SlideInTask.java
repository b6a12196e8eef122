/*
 * Reveals the fragment's login button with a slide-in animation, using login_right_in when
 * animateRight is true and login_left_in otherwise. The button is set visible in the same run that
 * starts the animation.
 */
package phone.com.mediapad.timeline;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.resource.AnimRes;

final class SlideInTask implements Runnable {
    final WeiboListFragment page;
    /**
     * Set by whoever creates the task; true selects the right-in animation.
     */
    private final boolean animateRight;

    SlideInTask(WeiboListFragment page, boolean animate) {
        this.page = page;
        this.animateRight = animate;
    }

    @Override
    public final void run() {
        if (this.animateRight) {
            this.page.loginButton.startAnimation(AnimationUtils.loadAnimation(this.page.hostActivity, AnimRes.login_right_in));
        } else {
            this.page.loginButton.startAnimation(AnimationUtils.loadAnimation(this.page.hostActivity, AnimRes.login_left_in));
        }
        this.page.loginButton.setVisibility(View.VISIBLE);
    }
}
