package phone.com.mediapad.view;

import android.view.View;

/**
 * 
 * 点击视图
 * 
 */
public interface ViewClickListener {

	/**
	 * 点击视图
	 * 
	 * @param view
	 *            被点击的视图
	 */
	public void onViewClicked(View view);
}
