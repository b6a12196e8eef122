package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.Status;

/**
 * <p>
 * 微博列表状态控制接口.
 * </p>
 */
public abstract interface StatusItemController
{
	/**
	 * <p>
	 * 是否为已读模式.
	 * </p>
	 * 
	 * @return boolean
	 */
	public abstract boolean isReadMode();

	/**
	 * <p>
	 * 是否是加载更多的状态.
	 * </p>
	 * 
	 * @return boolean
	 */
	public abstract boolean isLoading();

	/**
	 * <p>
	 * 是否是空状态.
	 * </p>
	 * 
	 * @return boolean
	 */
	public abstract boolean isEmpty();

	/**
	 * <p>
	 * 绑定对象.
	 * </p>
	 * 
	 * @param status
	 *            微博实体对象
	 */
	public abstract void bindStatus(Status status);

	/**
	 * <p>
	 * 是否有更多.
	 * </p>
	 * 
	 * @return boolean
	 */
	public abstract boolean hasMore();

	/**
	 * <p>
	 * 刷新.
	 * </p>
	 */
	public abstract void refresh();
}
