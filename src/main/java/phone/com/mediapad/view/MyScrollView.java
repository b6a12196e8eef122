/*
 * A ScrollView that catches IllegalArgumentException from its own touch interception and touch
 * handling. It logs the exception, reports the event as not handled, and records the failure in
 * interceptFailed.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.belvilio.mmutils.Logger;

public class MyScrollView extends ScrollView {
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Set to true by either handler when the superclass throws; nothing in this class clears it.
	 */
	public boolean interceptFailed=false;
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean flag;
		try {
			flag=super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			Logger.logError("MyScrollView onInterceptTouchEvent Exception:"+e.getMessage());
			interceptFailed=true;
			flag=false;
		}
		return flag;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag;
		try {
			flag=super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			Logger.logError("MyScrollView onTouchEvent Exception:"+e.getMessage());
			interceptFailed=true;
			flag=false;
		}
		return flag;
	}

}
