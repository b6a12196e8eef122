/*
 * An image view that the user drags with one finger and pinch-zooms with two, by rewriting its own
 * frame with layout and setFrame. onTouchEvent tracks touchState (0 idle, 1 dragging, 2 pinching)
 * and the multiTouch flag, and moves either reposition or resize the view. On release, the view is
 * grown to cover the screen and pinned to its edges, with a TranslateAnimation hiding the jump.
 * The static scale and mode remember the last zoom step for all instances, and the
 * width-and-height constructor replays it.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class TouchView extends ImageView {
	/**
	 * Static, so they are shared by every instance. zoom writes them unless it returns early.
	 */
	public static float scale = 0;
	public static int mode = 0;
	private TranslateAnimation animation;
	private RefreshCallback clickListener;
    private int offsetX, offsetY;
    private float lastDistance, currentDistance;
    private int downRawX, downRawY;
    private int spareIdA = -1;
    private int spareIdB = -1;
    private int clickDownX, clickUpX, clickDownY, clickUpY, moveRawX, moveRawY;

    private boolean layoutEnabled = true;
    private int spareX = 0, spareY = 0;

    private Context context;

    public boolean enabled = true;

    private int touchState = 0;
    /**
     * Fraction of the current width and height moved on each side per zoom step.
     */
    private float zoomStep = 0.04f;

    /**
     * Bounds default to the display size, and the width-and-height constructor replaces them.
     */
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    private int screenWidth = metrics.widthPixels;
    public int screenHeight = metrics.heightPixels;

    private long downTime = 0;
    private long upTime = 0;
    
    // Drag
    public boolean draggable = false;
    private boolean dragEnabled = true;
    private boolean dragLocked = false;

    private boolean multiTouch = false; 

    // Spare variants
    private int spareI = 0, spareJ = 0, spareK = 0, spareL = 0, frameLeft = 0, frameRight = 0, frameTop = 0,
            frameBottom = 0;
    private boolean spareFlag = true;

    public TouchView(Context context, int w, int h) {
        super(context);
        setPadding(0, 0, 0, 0);
        screenWidth = w;
        screenHeight = h;
        // Replays the last zoom before the view has been laid out, while its edges and size still
        // read as zero.
        zoom(scale, mode);
        this.context = context;
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public TouchView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Needs at least two pointers. Callers use it only when the pointer count is 2 or after a
     * second finger has gone down.
     */
    private static float pointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    private void zoom(float percent, int mode) {
        if (layoutEnabled) {
            // Grows every edge outward by at least 1 px, so repeated calls always make progress.
            // For example, width 500 at 0.04 moves each side 20 px, giving 540.
            if (mode == 3) {
                // Resize
                frameLeft = getLeft() - Math.max(1, (int) (getWidth() * percent));
                frameTop = getTop() - Math.max(1, (int) (getHeight() * percent));
                frameRight = getRight() + Math.max(1, (int) (getWidth() * percent));
                frameBottom = getBottom() + Math.max(1, (int) (getHeight() * percent));
                setFrame(frameLeft, frameTop, frameRight, frameBottom);
            } else if (mode == 4) {
                if (getHeight() < 100 || getWidth() < 100) {
                    return;
                }
                frameLeft = getLeft() + (int) (getWidth() * percent);
                frameTop = getTop() + (int) (getHeight() * percent);
                frameRight = getRight() - (int) (getWidth() * percent);
                frameBottom = getBottom() - (int) (getHeight() * percent);
                if (frameRight < 0 || frameLeft > screenWidth || frameTop > screenHeight || frameBottom < 0) {
                    return;
                }
                setFrame(frameLeft, frameTop, frameRight, frameBottom);
            }
            TouchView.mode = mode;
            TouchView.scale = percent;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            touchState = 1;
            downRawX = (int) event.getRawX();
            downRawY = (int) event.getRawY();
            // The finger's offset inside the view, kept so a drag holds the same point of the
            // image under the finger.
            offsetX = downRawX - getLeft();
            offsetY = downRawY - getTop();
            if (event.getPointerCount() == 2) {
                lastDistance = pointerDistance(event);
            }
            // A press that arrives while multiTouch is still set keeps the earlier downTime.
            if (!multiTouch) {
                downTime = System.currentTimeMillis();
            }
            clickDownX = (int) event.getRawX();
            clickDownY = (int) event.getRawY();
            break;

        case MotionEvent.ACTION_UP:
            clickUpX = (int) event.getRawX();
            clickUpY = (int) event.getRawY();
            upTime = System.currentTimeMillis();
            // Without a listener, a quick small tap falls through and is grown and aligned like
            // any other release.
            if (!multiTouch && ((upTime - downTime) < 300)) {
                if ((Math.abs(clickUpX - clickDownX) < 20)
                        && (Math.abs(clickUpY - clickDownY) < 20)) {
                    // Short tap with a listener set: no realignment
                    if (clickListener != null) {
                        break;
                    }
                }
            }

            if (!multiTouch) {
                // Grows in 4% steps until both sides reach the screen size. A height of 800 on a
                // 1000 px screen goes to 864, then 932, then 1006, and stops.
                while (getHeight() < screenHeight || getWidth() < screenWidth) {
                    zoom(zoomStep, 3);
                }
            }

            // Aligning
            int offY = 0, offX = 0;

            // A view no taller than the screen is pinned to whichever edge it crosses. offY keeps
            // how far it jumped, so the animation can start from the old place.
            if (getHeight() <= screenHeight) {
                if(getTop() <= 0) {
                    offY = getTop();
                    layout(getLeft(), 0, getRight(), 0 + getHeight());
                }else if(getBottom() >= screenHeight) {
                    offY = getHeight()-screenHeight + getTop();
                    layout(getLeft(), screenHeight-getHeight(), getRight(), screenHeight);
                }
            } else {
                // A taller view moves only if it leaves a gap. With height 1200, screen 1000 and
                // top -300, the bottom sits at 900, so the view moves to top -200 with offY =
                // -100.
                offY = getTop();
                int tmp = getHeight()-screenHeight + getTop();
                if (offY >= 0) {
                    layout(getLeft(), 0, getRight(), 0 + getHeight());
                } else if (tmp <= 0) {
                    layout(getLeft(), screenHeight - getHeight(), getRight(), screenHeight);
                    offY = tmp;
                } else {
                    offY = 0;
                }
            }

            // The same rules apply horizontally, using offX.
            if (getWidth() <= screenWidth) {
                if(getLeft() <= 0) {
                    offX = getLeft();
                    layout(0, getTop(), 0 + getWidth(), getBottom());
                }else if(getRight() >= screenWidth) {
                    offX = getWidth()-screenWidth + getLeft();
                    layout(screenWidth-getWidth(), getTop(), screenWidth, getBottom());
                }
            } else {
                offX = getLeft();
                int tmp = getWidth()-screenWidth + getLeft();
                if (offX >= 0) {
                    layout(0, getTop(), 0 + getWidth(), getBottom());
                } else if (tmp <= 0) {
                    layout(screenWidth - getWidth(), getTop(), screenWidth, getBottom());
                    offX = tmp;
                } else {
                    offX = 0;
                }
            }

            if (offX != 0 || offY != 0) {
                // Draws the view at its previous spot and slides it to the new frame over 500 ms.
                animation = new TranslateAnimation(offX, 0, offY, 0);
                animation.setDuration(500);
                this.startAnimation(animation);
            }
            touchState = 0;
            break;

        case MotionEvent.ACTION_MOVE:
            moveRawX = (int) event.getRawX();
            moveRawY = (int) event.getRawY();

            // A zero-length animation cancels any running alignment animation before the view is
            // moved.
            TranslateAnimation startAnimation = new TranslateAnimation(0, 0, 0, 0);
            startAnimation.setDuration(0);
            this.startAnimation(startAnimation);

            if (dragEnabled && !dragLocked) {
                if (touchState == 1) {
                    // Places the view from the raw point stored at the previous event minus the
                    // grab offset, then stores the current point for the next move.
                    int newLeft = (downRawX - offsetX);
                    int newTop = (downRawY - offsetY);
                    int newRight = (downRawX + getWidth() - offsetX);
                    int newBottom = (downRawY - offsetY + getHeight());
                    if (layoutEnabled) {
                        layout(newLeft, newTop, newRight, newBottom);
                    }
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();

                } else if (touchState == 2) {
                    // Pinching needs the fingers more than 15 px apart and a change of more than
                    // 10 px since the last applied step. Spreading grows the view, and pinching
                    // shrinks it only while either side exceeds half the screen.
                    if (pointerDistance(event) > 15f) {
                        currentDistance = pointerDistance(event);
                        float middukou = currentDistance - lastDistance;
                        if (middukou != 0 && Math.abs(middukou) > 10f) {
                            if (middukou > 0) {
                                zoom(zoomStep, 3);
                            } else {
                                if (getWidth() > screenWidth / 2 || getHeight() > screenHeight / 2)
                                    zoom(zoomStep, 4);
                            }
                            lastDistance = currentDistance;
                        }
                    }
                }
            }
            break;

        case MotionEvent.ACTION_POINTER_UP:
            // Lifting any one finger ends both pinch and drag, and the remaining finger moves
            // nothing until a new press.
            multiTouch = false;
            touchState = 0;
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            multiTouch = true;
            // Fingers placed 10 px apart or closer do not start a pinch.
            if (pointerDistance(event) > 10f) {
                touchState = 2;
                lastDistance = pointerDistance(event);
            }
            break;
        }
        // Every event is consumed, so parent views never receive touches that start on this view.
        return true;
    }
}
