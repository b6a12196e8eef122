/*
 * Background service that polls the push server on a timer. A Handler message with what=0 drives
 * the loop: onCreate posts it immediately, and each delivery runs schedulePoll, which starts a
 * fetch and reposts the message pollInterval later. Fetches run as PushFetchTask on a
 * single-thread executor, so they never overlap and run in submission order. onDestroy unregisters
 * both receivers, drops the pending message and stops the executor.
 */
package com.belvilio.mmutils.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.BadgeUtil;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.Logger;
import com.belvilio.mmutils.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class PushService extends Service {

	/**
	 * The Handler belongs to the thread that creates the service, so schedulePoll runs there and
	 * hands the network work to the executor.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler(){
		@Override 
		public void handleMessage(Message msg)
		{
			schedulePoll();
		}
	};
	
	/**
	 * Static, so the 60000 ms debug value set in onCreate stays for the rest of the process; the
	 * default is 300000 ms.
	 */
	static long pollInterval = 5 * 60 * 1000;//五分钟检测一次
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private BroadcastReceiver connectivityReceiver;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		// 此服务用不到onBind。
		return null;
	}

	/**
	 * 调试模式把时间改短
	 */
	@Override
	public void onCreate()
	{
		if(AppConfig.debugMode){
			pollInterval = 60000;//调试模式每分钟检测一次
		}
		// The connectivity receiver gets this service so it can act on it when network state
		// changes.
		connectivityReceiver = new ConnectivityReceiver(this);
		notificationReceiver = new NotificationReceiver();

		IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(connectivityReceiver, connectivityFilter);

		IntentFilter notificationFilter = new IntentFilter();
		notificationFilter.addAction(PushConstants.ACTION_SHOW);
		notificationFilter.addAction(PushConstants.ACTION_CLICKED);
		notificationFilter.addAction(PushConstants.ACTION_CLEARED);
		// Registering with the permission means only senders holding it can deliver show, clicked
		// or cleared broadcasts to this receiver.
		this.registerReceiver(notificationReceiver, notificationFilter, PushConstants.PERMISSION_NOTIFICATION, null);

		// 第一次启动设置。
		handler.sendEmptyMessageDelayed(0, 0);
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		this.unregisterReceiver(connectivityReceiver);
		this.unregisterReceiver(notificationReceiver);
		handler.removeMessages(0);
		// shutdownNow interrupts a fetch in progress; fetchPush replaces the executor once it has
		// terminated, if polling is triggered again.
		executor.shutdownNow();
		super.onDestroy();
	}

	private BroadcastReceiver notificationReceiver;

	/**
	 * 立即查询一次，并安排下一次轮询。
	 */
	public final void schedulePoll()
	{
		// Removing the pending message first keeps at most one future poll queued, even when this
		// public method is called from outside the handler.
		handler.removeMessages(0);

		fetchPush();//循环在线查询附加信息

		// The next poll is queued whether or not a fetch was submitted, so the loop keeps going
		// while the device is offline.
		handler.sendEmptyMessageDelayed(0, pollInterval);
	}
	
	final void fetchPush()
	{
		// Without a network, no task is submitted and this tick is skipped.
		if (NetworkUtils.isNetworkAvailable(AppConfig.getContext())) {
			if (this.executor.isTerminated()) {
				this.executor = Executors.newSingleThreadExecutor();
			}
			this.executor.execute(new PushFetchTask(this));
			return;
		}
	}

	/**
	 * 检查图标数字更新
	 */
	static void checkBadge(PushService service)
	{
		if (BadgeUtil.isBadgeEnabled()) {
			int count = 0;
			int fid = 0;
			int lastId = AppConfig.instancePrefs.getInt("badge_id", 0);
			String post = HttpUtil.httpPostEmpty(
					PushConstants.extraApiUrl + "&sku=" + AppConfig.appKey + "&action=final_push&fid=" + lastId
			);
			try {
				JSONObject json = new JSONObject(post);
				if (!json.isNull("fid")) {
					fid = json.getInt("fid");
				} else {
					fid = 0;
				}
				if (!json.isNull("num")) {
					count = json.getInt("num");
				} else {
					count = 0;
				}
				if (count > 0) {
					//设置最新未读杂志数字
					BadgeUtil.setBadge(service, fid, count);
					String packageName = BadgeUtil.getPackageName(service);

					// One specific launcher package additionally gets an info notification that
					// opens the app's launcher activity.
					if ("com.ringer.ui".equals(packageName))
					{
						Notification notification = new Notification();
						notification.flags |= Notification.FLAG_SHOW_LIGHTS;
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						notification.defaults = -1;
						notification.icon = android.R.drawable.ic_dialog_info;
						notification.when = System.currentTimeMillis();

						Intent notificationIntent = null;
						try {
							notificationIntent = new Intent(service, Class.forName(BadgeUtil.getLauncherActivityName(service)));
						} catch (ClassNotFoundException e) {
							// If the launcher activity class cannot be loaded, the method logs and
							// returns without posting the notification; the badge has already been
							// set.
							Logger.logException(e.getLocalizedMessage(), e);
							return;
						}
						
						// FLAG_ONE_SHOT lets this PendingIntent fire only once.
						PendingIntent contentIntent = PendingIntent.getActivity(service, 0, notificationIntent,
								PendingIntent.FLAG_ONE_SHOT);
						notification.setLatestEventInfo(service, "工业资源", "北风最新杂志全面上线，先睹为快！Click the magazine library to enjoy the latest editions of Northwind Press magazines!", contentIntent);

						NotificationManager nm = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
						// A fixed id makes each later badge notification replace the previous one
						// instead of stacking.
						nm.notify(5640, notification);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
