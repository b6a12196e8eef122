package phone.com.mediapad.adapter;

import android.view.View;

import com.sina.weibo.sdk.openapi.models.Status;

/**
 * <p>
 * 微博点击事件.
 * </p>
 */
final class StatusClickListener implements View.OnClickListener
{
	final WeiboListAdapter adapter;

	private final Status status;

	/**
	 * 索引
	 */
	private final int position;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param weiboListAdapter
	 *            微博列表适配器
	 * @param status
	 *            微博对象
	 * @param position
	 *            索引
	 */
	StatusClickListener(WeiboListAdapter weiboListAdapter, Status status, int position)
	{
		adapter = weiboListAdapter;
		this.status = status;
		this.position = position;
	}

	/**
	 * 处理微博点击后事件.
	 */
	public final void onClick(View v)
	{
		// The same status is passed as both arguments; position is fixed when the listener is made
		// and does not follow later removals.
		WeiboListAdapter.handleStatusClick(this.adapter, this.status, this.status, position);
	}

}
