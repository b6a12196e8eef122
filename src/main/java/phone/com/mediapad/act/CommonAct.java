/*
 * Adds gesture handling to activities by watching every touch in dispatchTouchEvent before the
 * views see it. In the default mode, a quick horizontal swipe to the right notifies the swipe
 * listener and closes the activity, and a swipe to the left calls openDiscuss. When pinchEnabled
 * is set, an idle, down and pinch state machine tracks the two-finger distance to record the pinch
 * direction. It also closes the activity on the back key and keeps a static count of started
 * activities.
 */
package phone.com.mediapad.act;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.MotionEvent;

import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.TouchListener;

import app.resource.AnimRes;

public class CommonAct extends BaseAct {

    /**
     * Shared by all subclasses: it goes up in onStart and down in onStop, so it counts the started
     * instances. Lifecycle callbacks run on the main thread.
     */
    public static int activeCount = 0;

    protected boolean stopped = false;

    /**
     * Turned off by disableSwipe and on by initGestures; only the non-pinch branch reads it.
     */
    private boolean swipeEnabled = true;
    private boolean finishOnBack = true;
    private boolean pinchEnabled = false;

    /**
     * Transition animations used when a right swipe closes the activity; subclasses may change
     * them.
     */
    protected int enterAnim = AnimRes.push_left_in;

    protected int exitAnim = AnimRes.push_right_out;

    private float rawX = 0;
    private float rawY = 0;

    // 手指按下
    private float downX = 0;
    private float downY = 0;

    /**
     * Time of the first finger down; a swipe counts only if it ends less than 1000 ms later.
     */
    private long downTime;
    private long upTime;

    private boolean finishing = false;

    /**
     * Finger distance at the start of the pinch, moved forward after each counted step so each
     * step is measured from the last one.
     */
    private float startDistance;
    private float currentDistance;

    public final int stateIdle = 0;
    public final int stateDown = 1;
    public final int statePinch = 2;

    /**
     * One of stateIdle, stateDown or statePinch; it is used only in the pinch branch.
     */
    private int state = 0;

    protected BroadcastReceiver receiver;

    /**
     * Notified before the activity finishes on a right swipe or a back press.
     */
    private ActionListener swipeSlistener;

    public final void setSwipeListener(ActionListener listener) {
        this.swipeSlistener = listener;
    }

    private TouchListener touchListener;

    /**
     * Last pinch direction: 1 when the fingers move apart, 2 when they close, and reset to 0 on
     * each first touch.
     */
    private int direction = 0;

    /**
     * Euclidean distance between pointers 0 and 1, so pointers at (0,0) and (3,4) give 5. Callers
     * use it only while at least two pointers are down.
     */
    private static float pinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    public final void disableSwipe() {
        swipeEnabled = false;
    }

    /**
     * Both branches pass the event to super and return its result, so gestures are observed
     * without taking touches away from the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean processed = false;
        if (pinchEnabled) {
            // The action is masked so that ACTION_POINTER_DOWN and ACTION_POINTER_UP match
            // whatever pointer index they carry.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                direction = 0;
                state = stateDown;

                downX = ev.getRawX();
                downY = ev.getRawY();
                downTime = System.currentTimeMillis();

                // A first event that already has two pointers sets downTime to 0, so the
                // under-1000 ms check fails and no swipe can fire.
                if (ev.getPointerCount() == 2) {
                    startDistance = pinchDistance(ev);
                    downTime = 0;
                }

                if (touchListener != null) {
                    TouchListener listener = touchListener;
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (state == statePinch) {
                    // Fingers closer than 10 px are ignored, and a change counts only above 5 px:
                    // a start of 100 and a current distance of 108 give val 8, direction 1 and a
                    // new start of 108.
                    if (pinchDistance(ev) > 10) {
                        currentDistance = pinchDistance(ev);
                        float val = currentDistance - startDistance;
                        if (val != 0 && Math.abs(val) > 5) {
                            if (val > 0) {
                                direction = 1;
                            } else {
                                direction = 2;
                            }

                            startDistance = currentDistance;

                            if (touchListener != null) {
                                TouchListener listener = touchListener;
                            }
                        }
                    }
                } else if (state == stateDown) {

                    rawX = ev.getRawX();
                    rawY = ev.getRawY();

                    upTime = System.currentTimeMillis();

                    if (upTime - downTime < 1000) {

                        // k is the angle of the movement from horizontal; below pi/4 means the
                        // horizontal travel exceeds the vertical. With dx 150 and dy 60, atan(0.4)
                        // is about 0.38, which passes.
                        double k = Math.atan((rawY - downY) / (rawX - downX));
                        if (downX + LayoutScaler.scale(100) < rawX) {
                            if (Math.abs(k) < Math.PI / 4) {
                                if (swipeSlistener != null) {
                                    swipeSlistener.onAction();
                                }

                                finish();
                                overridePendingTransition(enterAnim, exitAnim);
                            }
                        } else if (downX - LayoutScaler.scale(100) > rawX) {
                            if (Math.abs(k) < Math.PI / 4) {
                            }
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                state = stateIdle;

                if (ev.getPointerCount() == 1 && touchListener != null) {
                    TouchListener listener = touchListener;
                    int currentDirection = direction;
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (pinchDistance(ev) > 10) {
                    state = statePinch;
                    startDistance = pinchDistance(ev);
                }

                break;
            default:
                break;
            }

            processed = super.dispatchTouchEvent(ev);

        } else {
            if (swipeEnabled) {
                // The action is not masked here, so only plain ACTION_DOWN and ACTION_UP match and
                // a second finger's events are skipped.
                switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();

                    downTime = System.currentTimeMillis();

                    break;

                // A swipe is judged only on release: within 1000 ms, more than
                // LayoutScaler.scale(100) pixels sideways, and at an angle under 45 degrees.
                case MotionEvent.ACTION_UP:

                    rawX = ev.getRawX();
                    rawY = ev.getRawY();

                    upTime = System.currentTimeMillis();

                    if (upTime - downTime < 1000) {

                        double k = Math.atan((rawY - downY) / (rawX - downX));
                        if (downX + LayoutScaler.scale(100) < rawX) {
                            if (Math.abs(k) < Math.PI / 4) {
                                if (swipeSlistener != null) {
                                    swipeSlistener.onAction();
                                }

                                if (!finishing) {
                                    finish();
                                    overridePendingTransition(enterAnim, exitAnim);
                                }
                            }
                        } else if (downX - LayoutScaler.scale(100) > rawX) {
                            if (Math.abs(k) < Math.PI / 4) {
                                // A left swipe does nothing unless a subclass overrides
                                // openDiscuss.
                                openDiscuss();
                            }
                        }
                    }

                    break;
                }
            }

            processed = super.dispatchTouchEvent(ev);
        }

        return processed;
    }

    /**
     * 向左快划时的处理，子类覆盖
     */
    protected void openDiscuss() {
    }

    /**
     * 开快划手势：向右划关闭本页，向左划 openDiscuss
     */
    protected final void initGestures() {
        swipeEnabled = true;
    }

    /**
     * task 在本页第一次排好版后在界面线程上跑一次
     */
    protected final void setLoadCompleteTask(Runnable task) {
        getWindow().getDecorView().post(task);
    }

    /**
     * 返回前的处理，子类覆盖
     */
    protected void onBack() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On a first back press with finishOnBack set, it notifies the swipe listener, finishes with
     * the push animations and consumes the key. Repeats and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!finishOnBack) {
                consumed = super.onKeyDown(keyCode, event);
                return consumed;
            }

            if (swipeSlistener != null) {
                swipeSlistener.onAction();
            }

            finish();
            overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);

            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    @Override
    protected void onStart() {
        super.onStart();
        activeCount++;
    }

    @Override
    protected void onStop() {
        // stopped is set before super.onStop, and the shared count drops after it.
        stopped = true;
        super.onStop();
        activeCount--;

    }
}
