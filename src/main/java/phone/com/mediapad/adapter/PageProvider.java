package phone.com.mediapad.adapter;

import android.view.View;

/**
 * <p>
 * 两页滑动页面提供者.
 * </p>
 */
public abstract interface PageProvider
{
	/**
	 * <p>
	 * 创建第一页.
	 * </p>
	 * 
	 * @return View
	 */
	public abstract View createFirstPage();

	/**
	 * <p>
	 * 创建第二页.
	 * </p>
	 * 
	 * @return View
	 */
	public abstract View createSecondPage();
}
