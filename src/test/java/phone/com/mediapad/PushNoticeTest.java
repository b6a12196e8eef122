package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.db.DbConfig;
import com.belvilio.mmutils.db.SpCache;
import com.belvilio.mmutils.push.PushConstants;
import com.belvilio.mmutils.push.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import app.resource.ResourceIds;
import phone.com.mediapad.act.PushAct;
import standin.StandInServer;

/** 推送：延迟启动服务，轮询推送服务器，发通知，点开通知进入 PushAct。 */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {

	private Application app;
	private NotificationManager notifications;

	@Before
	public void setUp() {
		StandInServer.reset();
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// 同一进程里前面的测试可能已经启动过服务
		AppConfig.launchIntent = null;
	}

	@After
	public void settle() {
		Drive.settle();
	}

	@Test
	public void aPushMessageBecomesANotificationThatOpensPushAct() throws Exception {
		// MyApp.onCreate 里的 DelayedServiceStarter 5 秒后启动服务；系统按清单找到 PushService
		Intent started = waitFor(() -> shadowOf(app).getNextStartedService(), 8000);
		ResolveInfo resolved = app.getPackageManager().resolveService(started, 0);
		assertEquals(PushService.class.getName(), resolved.serviceInfo.name);
		Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);

		List<Notification> posted = waitFor(() -> shadowOf(notifications).size() > 0
				? shadowOf(notifications).getAllNotifications() : null, 5000);
		assertTrue(StandInServer.requests().contains(
				"POST push.magazine-app.example/push.php?q=query&sku=xiaozhong_cms&version=1.0&lastid=0&deviceid="
						+ AppConfig.deviceId + "&mac=" + AppConfig.macAddress));
		// 类型 2（新一期）在 modeOn 下不发通知
		assertEquals(1, posted.size());
		assertEquals("欢迎使用示例期刊客户端", posted.get(0).tickerText);

		posted.get(0).contentIntent.send();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(PushAct.class.getName(), opened.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
				opened.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		PushAct act = Robolectric.buildActivity(PushAct.class, opened).setup().get();
		assertEquals("欢迎使用示例期刊客户端", ((TextView) act.findViewById(ResourceIds.push_text)).getText().toString());
		assertEquals(View.GONE, act.findViewById(ResourceIds.update_rl).getVisibility());
		act.findViewById(ResourceIds.p_clear_confirm).performClick();
		assertTrue(act.isFinishing());
		// 新一期（类型 2）勾着“同时下载最新一期”：加载结束后关闭
		PushAct issue = Robolectric.buildActivity(PushAct.class, new Intent(opened).putExtra("action_type", "2")).setup().get();
		issue.findViewById(ResourceIds.p_clear_confirm).performClick();
		waitFor(() -> issue.isFinishing() ? true : null, 2000);
		assertEquals("2", waitFor(() -> lastPushId(), 2000));

		// 清单里的 PushBroadcastReceiver 收到 PUSH_RECEIVER 时同样启动服务
		AppConfig.launchIntent = null;
		app.sendBroadcast(new Intent(PushConstants.ACTION_PUSH_RECEIVER));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PushConstants.ACTION_PUSH_SERVICE, shadowOf(app).getNextStartedService().getAction());
	}

	@Test
	public void aClosedPushAsksNothingAndANewNetworkPollsAgain() throws Exception {
		// 有桌面时先问未读杂志数，设置图标数字
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = "com.example.launcher";
		home.activityInfo.name = "com.example.launcher.Home";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
		PushService service = Robolectric.buildService(PushService.class).create().get();
		waitFor(() -> lastPushId(), 5000);
		int asked = pushRequests();
		assertEquals(1, asked);
		assertEquals(2, AppConfig.instancePrefs.getInt("badge_id", 0));
		Intent badge = null;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			badge = "android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction()) ? sent : badge;
		}
		assertEquals(1, badge.getIntExtra("badge_count", 0));

		setPushOpen("NO");
		// 网络恢复时 ConnectivityReceiver 立即再查一次；推送已关闭，不再请求
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		assertEquals(asked, pushRequests());

		setPushOpen("YES");
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> pushRequests() > asked ? true : null, 5000);
		assertTrue(StandInServer.requests().get(StandInServer.requests().size() - 1).contains("&lastid=2&"));
		assertEquals(1, shadowOf(notifications).size());
		service.onDestroy();
	}

	private static String lastPushId() {
		synchronized (DbConfig.emptyBytes) {
			SpCache db = new SpCache(AppConfig.getContext(), true);
			String id = db.getValue("KEY_SP_Push_lastid");
			db.close();
			return id;
		}
	}

	private static void setPushOpen(String value) {
		synchronized (DbConfig.emptyBytes) {
			SpCache db = new SpCache(AppConfig.getContext(), false);
			db.putValue("Is_Push_Open", value);
			db.close();
		}
	}

	private static int pushRequests() {
		int n = 0;
		for (String r : StandInServer.requests()) {
			n += r.contains("/push.php") ? 1 : 0;
		}
		return n;
	}

	/** Idles the main looper until what returns non-null, for at most ms milliseconds. */
	static <T> T waitFor(Callable<T> what, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = what.call();
			if (value != null || System.currentTimeMillis() > end) {
				assertNotNull("timed out", value);
				return value;
			}
			Thread.sleep(50);
		}
	}
}
