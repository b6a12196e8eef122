/*
 * A ViewFlipper that switches between its first two children on horizontal flings. It takes a
 * gesture away from its children in onInterceptTouchEvent, and only on the up event. Its own
 * onTouchEvent hands every event to a GestureDetector, whose onFling picks the direction and the
 * animations.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

public class MyViewFlipper extends ViewFlipper implements GestureDetector.OnGestureListener {
    private int touchSlop;
    private GestureDetector gestureDetector;
    private int downX = 0;
    private int downY = 0;

    private void init() {
        // touchSlop is the platform's scaled minimum distance for a drag, read once per instance.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetector(this); // 获取GestureDetector
    }

    public MyViewFlipper(Context context) {
        super(context);
        init();
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because onDown returns true, the detector reports the down as consumed and the view
        // keeps receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(event); // 注册手势事件
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A finger moving left by more than 120 px advances only from child 0 to child 1. Moving
        // right by more than 120 px goes back only from child 1. The animations are set even when
        // no switch happens, and every fling is reported as handled.
        if (e1.getX() - e2.getX() > 120) {
            this.setInAnimation(AnimationUtils.loadAnimation(this.getContext(), app.resource.AnimRes.push_right_in));
            this.setOutAnimation(AnimationUtils.loadAnimation(this.getContext(), app.resource.AnimRes.push_left_out));

            if (this.getDisplayedChild() == 0) {
                this.showNext();
            }
        } else if (e2.getX() - e1.getX() > 120) {
            this.setInAnimation(AnimationUtils.loadAnimation(this.getContext(), app.resource.AnimRes.push_left_in));
            this.setOutAnimation(AnimationUtils.loadAnimation(this.getContext(), app.resource.AnimRes.push_right_out));

            if (this.getDisplayedChild() == 1) {
                this.showPrevious();
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            intercepted = false;

            this.downX = (int) ev.getX(); // 记录event down时的ｘ值
            this.downY = (int) ev.getY(); // 记录event down时的ｙ值
            break;

        case MotionEvent.ACTION_MOVE:
            intercepted = false;

            break;

        case MotionEvent.ACTION_UP:

            int upX = (int) ev.getX(); // up时的X坐标
            int upY = (int) ev.getY(); // up时的Y坐标
            // Both coordinates must differ, so a perfectly level swipe (the same y on down and up)
            // is never intercepted. Example: down at (100,200) and up at (300,210) give a gap of
            // 200. That is above 120, so the up event is taken from the child whenever touchSlop
            // is at most 200.
            if (upX != downX && upY != downY) { // x和y都有变化时才判断

                int gap = upX - downX; // 坐标差
                if (Math.abs(gap) > 120) {
                    if (Math.abs(gap) >= touchSlop) { // 这个touchslop面向用户所有，不用担心点击误操作。
                        intercepted = true;
                    } else {
                        intercepted = false;
                    }
                }
            }
            break;
        }

        if (intercepted == true) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

}
