/*
 * Builds and posts one status-bar notification per push message. show() sets the icon, ticker and
 * auto-cancel flag, packs the message fields as extras into an Intent for
 * PushConstants.notificationActivity, and posts the result through the NotificationManager fetched
 * in the constructor. PushConstants.iconRes and notificationActivity must be assigned before
 * show() is called.
 */
package com.belvilio.mmutils.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belvilio.mmutils.Logger;

import java.util.Random;

public final class NotificationPoster {
	
	/**
	 * One generator is shared by every poster instance, so ids and request codes stay varied even
	 * though NotificationTask builds a new poster per message.
	 */
	private static final Random random = new Random(System.currentTimeMillis());
	
	private NotificationManager notificationManager;

	public NotificationPoster(Context context)
	{
		super();
		this.context = context;
		this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	

	/**
	 * setLatestEventInfo is the deprecated Notification API, hence the suppression; it attaches
	 * title, text and the tap intent.
	 */
	@SuppressWarnings("deprecation")
	public final void show(String id, String actionType, String message, String issueId, String title, String jsonUrl)
	{
		Logger.logDebug("notify()...");
		Notification notification = new Notification();
		notification.icon = PushConstants.iconRes;
		notification.defaults = 4;
		notification.defaults |= 1;
		notification.defaults |= 2;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		notification.tickerText = message;
		

		Intent intent = new Intent(this.context, PushConstants.notificationActivity);// 点击跳转到另一个页面
		intent.putExtra("id", id);
		intent.putExtra("action_type", actionType);
		intent.putExtra("message", message);
		intent.putExtra("issueID", issueId);
		intent.putExtra("title", title);
		intent.putExtra("json_url", jsonUrl);
		
		// The pending intent starts from outside any Activity task, so NEW_TASK is needed.
		// SINGLE_TOP with CLEAR_TOP makes an existing instance of the target receive the intent
		// instead of a new copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// A random request code keeps each PendingIntent distinct; with FLAG_UPDATE_CURRENT, a
		// reused code would overwrite the extras behind an earlier notification that is still
		// shown.
		PendingIntent contentIntent = PendingIntent.getActivity(this.context, random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this.context, title, message, contentIntent);

		// A random notification id gives each message its own entry instead of replacing the
		// previous one.
		notificationManager.notify(random.nextInt(), notification);
	}
	
	private final Context context;
}
