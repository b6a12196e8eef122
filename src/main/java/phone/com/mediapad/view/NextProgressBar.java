/*
 * A View that spins itself while visible: becoming VISIBLE restarts an endless rotation, and any
 * other visibility stops it.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class NextProgressBar extends View {
    private RotateAnimation rotateAnimation;

    public NextProgressBar(Context context) {
        super(context);
        initAnimation();
    }

    public NextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public NextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation();
    }

    private void initAnimation() {
        // Type 1 is RELATIVE_TO_SELF, so the view turns from 0 to 180 degrees around its center
        // every 350 ms at constant speed. Repeat count -1 means infinite, and mode 1 restarts each
        // cycle from 0.
        rotateAnimation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(350L);
        rotateAnimation.setStartOffset(0L);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(1);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) { // 显示
            // Clearing first lets a repeated VISIBLE call restart the animation from 0 degrees.
            if (getAnimation() != null)
                this.clearAnimation();
            startAnimation(rotateAnimation);
        } else {
            if (getAnimation() != null)
                this.clearAnimation();
        }
    }
}
