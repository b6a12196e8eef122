package phone.com.mediapad.view;

/**
 * 
 * 滑动事件
 * 
 */
public interface SlideListener {

	/**
	 * 页面滚动
	 * 
	 * @param visibleItem
	 *            当前可见的item
	 */
	public void onPageScrolled(int visibleItem);

	/**
	 * 页面选择了
	 * 
	 * @param position
	 *            当前选中的项
	 */
	public void onItemSelected(int position);

	/**
	 * 页面改变了
	 * 
	 * @param position
	 *            新页面位置
	 */
	public void onPageChanged(int position);

	/**
	 * 滑动结束
	 */
	public void onSlideEnd();

	/**
	 * 状态变化
	 * 
	 * @param isNetAvailable
	 */
	public void onEnabledChanged(boolean isNetAvailable);

}
