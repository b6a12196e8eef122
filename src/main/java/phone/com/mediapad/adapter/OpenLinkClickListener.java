package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.helper.AppUpdateHelper;
import phone.com.mediapad.model.DetailExtraData;

/**
 * 打开链接点击事件.
 */
final class OpenLinkClickListener implements View.OnClickListener
{
	final WeiboListAdapter adapter;

	/**
	 * 微博实体对象
	 */
	private final DetailExtraData item;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param weiboListAdapter
	 *            微博列表适配器
	 * @param detailExtraData
	 *            微博实体对象
	 */
	OpenLinkClickListener(WeiboListAdapter weiboListAdapter, DetailExtraData detailExtraData)
	{
		this.adapter = weiboListAdapter;
		this.item = detailExtraData;
	}

	/**
	 * 处理打开微博连接的事件.
	 */
	public final void onClick(View v)
	{
		// Matches the web page listener: same helper, same url field and same fixed label, so
		// both open links the same way.
		AppUpdateHelper
				.openEntryHref(this.adapter.context, this.item.url, "\u7f51\u9875");
	}
}
