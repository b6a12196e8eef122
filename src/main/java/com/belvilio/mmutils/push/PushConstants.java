/*
 * Process-wide push settings: notification icon and tap target, the polling mode flag, the server
 * endpoint bases, and the broadcast action and permission names. The action names are built from
 * AppConfig.packageName as it stands when this class is first initialised.
 */
package com.belvilio.mmutils.push;

import com.belvilio.mmutils.AppConfig;

public final class PushConstants {

	/**
	 * Read by NotificationPoster.show and must be assigned before any message is shown.
	 */
	public static int iconRes;

	/**
	 * Activity started when a push notification is tapped; it must be set before show() builds its
	 * Intent.
	 */
	public static Class notificationActivity;

	public static  int modeNone=0;
	public static  int modeOn 	= 1;

	/**
	 * While this equals modeOn, PushFetchTask does not broadcast messages of action type 2.
	 */
	public static  int currentMode=modeNone;

	public static  String pushUrl = "http://push.magazine-app.example/push.php?q=query";
	public static  String extraApiUrl = "http://api.magazine-app.example/api_extra.php?";

	public static final String ACTION_SHOW				=AppConfig.packageName + ".com.belvilio.client.SHOW_NOTIFICATION";
	public static final String ACTION_CLICKED			=AppConfig.packageName + ".com.belvilio.client.NOTIFICATION_CLICKED";
	public static final String ACTION_CLEARED			=AppConfig.packageName + ".com.belvilio.client.NOTIFICATION_CLEARED";
	/** Signature permission that senders and the receiver of the three actions above hold. */
	public static final String PERMISSION_NOTIFICATION	=AppConfig.packageName + ".permission.NOTIFICATION";

	public static final String ACTION_PUSH_SERVICE    = AppConfig.packageName + ".PUSH_SERVICE";
	public static final String ACTION_PUSH_RECEIVER   = AppConfig.packageName + ".com.belvilio.PUSH_RECEIVER";
}
