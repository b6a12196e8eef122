/*
 * Per-row data for the timeline list: a type code, a time, an image list and text, plus the row's
 * view holder and an untyped data object.
 */
package phone.com.mediapad.adapter;

import java.util.ArrayList;

/**
 * 微博单元的标记数据.
 */
final class TimelineItemTag
{
	final WeiboListAdapter owner;

	public int type;
	public long time;
	public ArrayList images;
	public String text;

	public TimelineItemViewHolder holder;
	public Object data;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param weiboListAdapter
	 *            微博列表适配器
	 */
	TimelineItemTag(WeiboListAdapter weiboListAdapter)
	{
		owner = weiboListAdapter;
	}
}
