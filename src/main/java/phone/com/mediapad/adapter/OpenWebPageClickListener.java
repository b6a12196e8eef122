package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.helper.AppUpdateHelper;
import phone.com.mediapad.model.DetailExtraData;

/**
 * 打开网页点击事件
 */
final class OpenWebPageClickListener implements View.OnClickListener
{
	final WeiboListAdapter adapter;

	/**
	 * 微博列表解析后的实体对象
	 */
	private final DetailExtraData item;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param adapter
	 *            微博列表适配器
	 * @param item
	 *            微博解析后的实体对象
	 */
	OpenWebPageClickListener(WeiboListAdapter adapter, DetailExtraData item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * 处理打开网页点击事件.
	 */
	public final void onClick(View view)
	{
		// Opens the item's url through the update helper, passing the same fixed label string
		// that the link listener uses.
		AppUpdateHelper
				.openEntryHref(this.adapter.context, this.item.url, "\u7f51\u9875");
	}
}
