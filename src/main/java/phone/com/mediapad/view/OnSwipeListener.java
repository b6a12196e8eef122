package phone.com.mediapad.view;

/**
 * 滑动监听
 */
public interface OnSwipeListener {
	
	/**
	 * 向上滑动
	 */
	void onSwipeUp();
	
	/**
	 * 向下滑动
	 */
	void onSwipeDown();
	
}
