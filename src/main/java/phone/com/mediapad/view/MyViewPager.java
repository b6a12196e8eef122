/*
 * A ViewPager that keeps enclosing scrolling containers from stealing its touch gestures, and
 * schedules an auto-scroll task while attached to a window. On down, or on the first move if no
 * down was seen, it walks up the parent chain and asks each ListView and the nearest ViewPager or
 * ScrollView not to intercept. On later moves steeper than 45 degrees, ListView ancestors get back
 * the right to intercept. On up they get it back as well, and the start point resets to -1.
 * AutoScrollTask is posted to PagerHandler 5 seconds after attach and removed on detach.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.belvilio.mmutils.Logger;

public class MyViewPager extends ViewPager {
    /**
     * autoScroll is never changed in this class, so the task is always scheduled on attach and
     * removed on detach.
     */
    private boolean autoScroll = true;
    boolean autoScrolling = true;
    int currentPage = 0;
    private Runnable autoScrollTask = new AutoScrollTask(this);
    private Handler autoScrollHandler = new PagerHandler(this);

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * startX and startY hold the raw screen position where the current gesture started; -1 in both
     * means no start has been recorded.
     */
    int startX = -1, startY = -1, curX, curY;

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        View v = null;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            Logger.logDebug("MyViewPager dispatchTouchEvent ACTION_DOWN: x:" + event.getRawX() + " y:" + event.getRawY());
            v = this;
            // The walk stops at the first ViewPager or ScrollView ancestor, but every ListView
            // below it is told not to intercept along the way.
            while (v.getParent() != null && v.getParent() instanceof ViewGroup) {
                if (v.getParent() instanceof ViewPager || v.getParent() instanceof ScrollView) {
                    Logger.logDebug("MyViewPager dispatchTouchEvent ACTION_DOWN SlidingView requestDisallowInterceptTouchEvent true");
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                } else if (v.getParent() instanceof ListView) {
                    Logger.logDebug("MyViewPager dispatchTouchEvent ACTION_DOWN ListView requestDisallowInterceptTouchEvent true");
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                v = (View) v.getParent();
            }
            startX = (int) event.getRawX();
            startY = (int) event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            curX = (int) event.getRawX();
            curY = (int) event.getRawY();
            if (startX == -1 && startY == -1) {
                v = this;
                startX = curX;
                startY = curY;

                while (v.getParent() != null && v.getParent() instanceof ViewGroup) {
                    if (v.getParent() instanceof ViewPager || v.getParent() instanceof ScrollView) {
                        Logger.logDebug("MyViewPager dispatchTouchEvent ACTION_DOWN SlidingView requestDisallowInterceptTouchEvent true");
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    } else if (v.getParent() instanceof ListView) {
                        Logger.logDebug("MyViewPager dispatchTouchEvent ACTION_DOWN ListView requestDisallowInterceptTouchEvent true");
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    v = (View) v.getParent();
                }
            } else if (Math.abs(Math.atan((double) (curY - startY) / (double) (curX - startX))) > Math.PI / 4) {
                v = this;
                while (v.getParent() != null && v.getParent() instanceof ViewGroup) {
                    if (v.getParent() instanceof ViewPager || v.getParent() instanceof ScrollView) {
                        Logger.logDebug("MyViewPager dispatchTouchEvent ACTION_DOWN SlidingView requestDisallowInterceptTouchEvent true");
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    } else if (v.getParent() instanceof ListView) {
                        Logger.logDebug("MyViewPager dispatchTouchEvent ACTION_DOWN ListView requestDisallowInterceptTouchEvent false");
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    v = (View) v.getParent();
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            Logger.logDebug("MyViewPager dispatchTouchEvent ACTION_UP: x:" + event.getRawX() + " y:" + event.getRawY());
            v = this;
            while ((v.getParent() != null && v.getParent() instanceof ViewGroup) || v.getParent() instanceof ViewPager
                    || v.getParent() instanceof ScrollView) {
                if (v.getParent() instanceof ListView) {
                    Logger.logDebug("MyViewPager dispatchTouchEvent ACTION_DOWN ListView requestDisallowInterceptTouchEvent false");
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                v = (View) v.getParent();
            }

            // With the start reset to -1, a move that arrives without a new down begins a fresh
            // gesture from that move.
            startX = -1;
            startY = -1;
            break;
        default:
            break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        if (autoScroll) {
            // Removing the task first keeps repeated attaches from queuing it twice.
            autoScrollHandler.removeCallbacks(autoScrollTask);
            autoScrollHandler.postDelayed(autoScrollTask, 5000);
            autoScrolling = true;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (autoScroll) {
            autoScrolling = false;
            autoScrollHandler.removeCallbacks(autoScrollTask);
        }
        super.onDetachedFromWindow();
    }

}
