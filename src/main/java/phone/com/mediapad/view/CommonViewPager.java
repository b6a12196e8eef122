/*
 * A ViewPager whose touch input can be blocked: dispatch refuses events while a ConditionCheck
 * reports true. Exceptions thrown during the pager's own dispatch and interception are swallowed.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class  CommonViewPager extends ViewPager{
	
	private ConditionCheck pagingLock;
	
	public CommonViewPager(Context context) {
		super(context);
	}
	
	/**
	 * 
	 * @Title:CommonViewPager
	 * @Description:构造函数
	 * @param context
	 * @param attrs
	 */
	public CommonViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = true;
		try {
			// While the lock's check returns true, touches are not passed to the pager. An
			// exception from super leaves the result true.
			if(pagingLock != null && pagingLock.check()){
				ret = false;
			}else{
				ret = super.dispatchTouchEvent(ev);
			}
		} catch (Exception e) {
		}
		return ret;
	}
	
	private boolean interceptDisabled = false;
	/**
	 * 
	 *  描述: 拦截触摸事件
	 *  @param ev
	 *  @return
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(interceptDisabled){
			return false;
		}
		boolean ret = true;
		try {
			ret = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
		}
		return ret;
	}

}
