/*
 * Handles the result of adding a status to the read-later list. On success it records the status
 * as read for the current user, shows a success toast and asks the adapter to refresh its
 * statuses. On failure it shows an error toast. Only onFlag does anything; the text, list and
 * toggle callbacks are empty.
 */
package phone.com.mediapad.adapter;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import app.resource.StringRes;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ReadStatusDao;
import phone.com.mediapad.weibo.LoadCallback;
import phone.com.mediapad.weibo.ObjectHexCodec;
import phone.com.mediapad.view.CustomToast;

/**
 * 微博列表通用的设置加入待阅读列表回调
 */
final class AddToReadListCallback implements LoadCallback
{
	final WeiboListAdapter adapter;

	/**
	 * 微博对象
	 */
	private final Status status;

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param adapter 微博列表适配器
	 * @param status 微博对象
	 */
	AddToReadListCallback(WeiboListAdapter adapter, Status status)
	{
		this.adapter = adapter;
		this.status = status;
	}

	/**
	 * 处理加入待阅读列表成功或失败后结果.
	 */
	public final void onFlag(boolean isSuccess)
	{
		if (isSuccess)
		{
			
			// The database write is skipped when the main activity or its share manager is absent,
			// but the toast and the refresh still run.
			if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null)
			{
				// The DAO is opened, written and closed inside the shared AppConfig lock, the same
				// lock RefreshReadStatusTask holds while it checks read status, so the two do not
				// overlap.
				synchronized (AppConfig.lock)
				{
					ReadStatusDao readStatusDao = new ReadStatusDao(AppContext.context);
					MainActivity.instance.getShareManager();
					// The status is stored as its hex encoding next to its id, under the current
					// user id.
					readStatusDao.markRead(WeiboHelper.getUserId(), status.id, ObjectHexCodec.toHex(status));
					readStatusDao.closeDb();
				}
			}

			com.b.a.f.a(adapter.context, "Action_slide_to_hide");

			CustomToast toast = new CustomToast(AppContext.context, 4);
			String successText = AppContext.context.getString(StringRes.weibo_add_to_read_list_success);
			toast.setText(successText);
			toast.show();
			
			adapter.refreshStatuses();
			
		}
		else
		{
			CustomToast toast = new CustomToast(AppContext.context, 4);
			String errorText = AppContext.context.getString(StringRes.weibo_add_to_read_list_error);
			toast.setText(errorText);
			toast.show();
		}
	}

	public final void onText(String text)
	{
	}

	public final void onList(ArrayList result)
	{
	}

	public final void onToggle(boolean arg0)
	{
	}
}
