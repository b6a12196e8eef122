package phone.com.mediapad.adapter;

import android.view.View;

import com.sina.weibo.sdk.openapi.models.Status;

/**
 * <p>
 * 微博列表点击事件.
 * </p>
 */
final class RetweetContainerClickListener implements View.OnClickListener
{
	final WeiboListAdapter adapter;

	private final Status status;

	/**
	 * 位置索引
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
	RetweetContainerClickListener(WeiboListAdapter weiboListAdapter, Status status, int position)
	{
		adapter = weiboListAdapter;
		this.status = status;
		this.position = position;
	}

	/**
	 * 点击事件.
	 */
	public final void onClick(View v)
	{
		// Behaves like the status click listener: same handler, the status passed as both
		// arguments, and the position captured at creation.
		WeiboListAdapter.handleStatusClick(this.adapter, this.status, this.status, position);
	}

}
