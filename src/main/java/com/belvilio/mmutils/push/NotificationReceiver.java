/*
 * Receives the show, clicked and cleared broadcasts that PushService registers it for, and passes
 * each intent with its context to a NotificationTask.
 */
package com.belvilio.mmutils.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilio.mmutils.Logger;

public final class NotificationReceiver extends BroadcastReceiver
{

	/**
	 * 收到通知相关广播后在新线程中处理
	 */
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Logger.logDebug("接受到推送信息");
		new Thread(new NotificationTask(this, intent, context)).start();
	}
}
