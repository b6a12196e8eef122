/*
 * Shows a network error toast on the UI thread for a failed status request, unless the parsed
 * error code is exactly "10016".
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.ErrorInfo;

import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class RequestErrorRunnable implements Runnable
{
	RequestErrorRunnable(StatusRequestListener parent, ErrorInfo error)
	{
		listener = parent;
		this.error = error;
	}

	@Override
	public final void run()
	{
		// A null ErrorInfo or a null code still shows the toast; only that exact code suppresses
		// it.
		if (error == null || error.error_code == null || !error.error_code.equals("10016"))
		{
			CustomToast toast = new CustomToast(AppContext.context, 4);
			toast.setText(StringRes.net_error);
			toast.show();
		}
	}

	final StatusRequestListener listener;
	private final ErrorInfo error;
}
