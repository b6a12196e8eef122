/*
 * Holds a slide view and an untyped tag object for one list row, together with the adapter that
 * owns it.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.view.SlideView;

/**
 * <p>
 * 存储有侧滑条的微博项及其对应的数据结构.
 * </p>
 */
public final class SlideItemTag
{
	final WeiboListAdapter owner;

	public SlideView slideView;
	public Object tag;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 **/
	public SlideItemTag(WeiboListAdapter adapter)
	{
		this.owner = adapter;
	}
}
