/*
 * Handles the outcome of adding the detail status to the read list. Only onFlag acts. On success
 * it records the status as read for the signed-in user in ReadStatusDao, storing a hex encoding of
 * the status, and shows a success toast; on failure it shows an error toast. Either way, it
 * finishes adapter.context, which must be an Activity, with the push_left_in and push_right_out
 * transition.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;

import java.util.ArrayList;

import app.resource.AnimRes;
import app.resource.StringRes;
import com.belvilio.mmutils.AppConfig;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ReadStatusDao;
import phone.com.mediapad.weibo.LoadCallback;
import phone.com.mediapad.weibo.ObjectHexCodec;
import phone.com.mediapad.view.CustomToast;

final class ReadListResultListener implements LoadCallback
{
	ReadListResultListener(WeiboDetailAdapter parent)
	{
		adapter = parent;
	}

	@Override
	public final void onFlag(boolean result)
	{
		if (result)
		{
			// The database write is skipped when there is no main activity or share manager, since
			// the user id comes from there; the success toast still shows.
			if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null)
			{
				// DAO work is serialised on AppConfig.lock, and the database is closed before the
				// lock is released.
				synchronized (AppConfig.lock)
				{
					ReadStatusDao dao = new ReadStatusDao(AppContext.context);
					dao.markRead(MainActivity.instance.getShareManager().getUserId(), adapter.status.id, ObjectHexCodec.toHex(adapter.status));
					dao.closeDb();
				}
			}
			CustomToast toast = new CustomToast(AppContext.context, 4);
			toast.setText(AppContext.context.getString(StringRes.weibo_add_to_read_list_success));
			toast.show();
		}
		else
		{
			CustomToast toast = new CustomToast(AppContext.context, 4);
			toast.setText(AppContext.context.getString(StringRes.weibo_add_to_read_list_error));
			toast.show();
		}

		// Back
		((Activity)adapter.context).finish();
		((Activity)adapter.context).overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
	}

	@Override
	public final void onList(ArrayList weibos)
	{
	}

	@Override
	public final void onText(String text)
	{
	}

	@Override
	public final void onToggle(boolean value)
	{
	}

	final WeiboDetailAdapter adapter;
}
