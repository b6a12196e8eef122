/*
 * Starts PushService when any broadcast arrives, but only once per process: the static
 * AppConfig.launchIntent serves as the already-started flag.
 */
package com.belvilio.mmutils.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilio.mmutils.AppConfig;

public class PushBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (AppConfig.launchIntent == null)
		{
			// setPackage limits the service intent to this app's own package.
			AppConfig.launchIntent=new Intent(PushConstants.ACTION_PUSH_SERVICE).setPackage(context.getPackageName());
			context.startService(AppConfig.launchIntent);
		}
	}
}
