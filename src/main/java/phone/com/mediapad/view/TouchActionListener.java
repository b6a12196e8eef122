package phone.com.mediapad.view;

/**
 * 触控监听
 * 
 */
public interface TouchActionListener {

	/** 按下时 */
	public void onTouchDown();

	/** 停止时 */
	public void onTouchUp();

	/** 是否长按 */
	public boolean isLongPressed();
}
