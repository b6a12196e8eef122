package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static phone.com.mediapad.PushNoticeTest.waitFor;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belvilio.mmutils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import standin.StandInServer;

/** 网络恢复时，首页列表和分类页登记的 ConnectivityReceiver 通知它们重新加载。 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

	@After
	public void settle() {
		Drive.settle();
	}

	@Test
	public void aNetworkThatComesBackReloadsTheListAndTheCategories() throws Exception {
		StandInServer.reset();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.GET_PACKAGE_SIZE");
		AppConfig.instanceEditor.putString("sina_v2_token", "stand-in-token").putString("sina_v2_userid", "1000001")
				.putLong("sina_v2_expires", System.currentTimeMillis() + 86400000L).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		// 分类页也打开过：两个页面都在 onStart 里登记了接收器
		main.findViewById(ResourceIds.action_one).performClick();
		waitFor(() -> count(TIMELINE) > 0 && count(LOGIN) == 2 ? true : null, 5000);
		StandInServer.reset();

		// 登记后的第一个广播跳过（手机上是登记时收到的当前状态）
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		assertEquals(0, count(TIMELINE) + count(LOGIN));

		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> count(TIMELINE) == 1 && count(LOGIN) == 2 ? true : null, 5000);
	}

	private static final String TIMELINE = "GET api.weibo.com/2/statuses/friends_timeline.json";
	private static final String LOGIN = "POST api.app.example/api_app_user.php";

	private static int count(String request) {
		int n = 0;
		for (String r : StandInServer.requests()) {
			n += r.startsWith(request) ? 1 : 0;
		}
		return n;
	}
}
