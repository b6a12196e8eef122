package com.belvilio.mmutils.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilio.mmutils.NetworkUtils;

final class ConnectivityReceiver extends BroadcastReceiver
{
	final PushService service;

	ConnectivityReceiver(PushService service)
	{
		this.service = service;
	}

	/**
	 * 网络恢复后立即查询一次推送
	 */
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (NetworkUtils.isNetworkAvailable(context))
		{
			service.schedulePoll();
		}
	}
}
