package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.belvilio.mmutils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.SendWeiboAct;
import phone.com.mediapad.database.EmotionDao;
import phone.com.mediapad.database.WeiboRecommendDao;
import phone.com.mediapad.weibo.SocialPrefs;
import standin.StandInServer;

/** 主界面 MainActivity：底部五个按钮和 onCreate/onStart 里对服务器做的事 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	static boolean showing(MainActivity act, int id) {
		View v = act.findViewById(id);
		return v != null && v.isShown();
	}

	@Test
	public void toolbarButtonsSwitchScreensAndComposeOpensSendWeibo() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		Drive.waitFor(() -> showing(act, ResourceIds.listView));
		act.findViewById(ResourceIds.action_one).performClick();
		Drive.waitFor(() -> showing(act, ResourceIds.cataContainer) && !showing(act, ResourceIds.listView));
		act.findViewById(ResourceIds.action_two).performClick();
		Drive.waitFor(() -> showing(act, ResourceIds.searchContainer) && !showing(act, ResourceIds.cataContainer));
		act.findViewById(ResourceIds.action_five).performClick();
		Drive.waitFor(() -> showing(act, ResourceIds.container_main) && !showing(act, ResourceIds.searchContainer));
		act.findViewById(ResourceIds.action_three).performClick();
		Drive.waitFor(() -> showing(act, ResourceIds.listView) && !showing(act, ResourceIds.container_main));
		act.findViewById(ResourceIds.action_four).performClick();
		assertEquals(SendWeiboAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startLoadsEmotionsLinkListAndAccount() {
		Robolectric.buildActivity(MainActivity.class).setup().visible();
		Drive.waitFor(() -> new EmotionDao(RuntimeEnvironment.getApplication()).getCount() == 5);
		Drive.waitFor(() -> AppConfig.instancePrefs.getString("SP_KEY_OPEN_LINK", "").contains("科技频道"));
		// 账户：头像来自 users/show，分组来自 friendships/groups
		Drive.waitFor(() -> SocialPrefs.getUserAvatar().contains("1000001"));
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("/2/friendships/groups.json")));
	}

	@Test
	public void userListSyncStoresTheServersRecommendations() {
		Map<String, Object> state = StandInServer.state();
		synchronized (state) {
			Map<String, Object> row = new java.util.LinkedHashMap<String, Object>();
			row.put("id", 3900000000000003L);
			row.put("uid", 1000001L);
			row.put("sid", "1");
			row.put("time", System.currentTimeMillis());
			row.put("examined", true);
			((List<Object>) state.get("recommends")).add(row);
		}
		// 第一次启动在应用服务器登录（login_cookie），下次启动时同步推荐列表
		Robolectric.buildActivity(MainActivity.class).setup().visible();
		Drive.waitFor(() -> !AppConfig.instancePrefs.getString("login_cookie", "").isEmpty());
		Robolectric.buildActivity(MainActivity.class).setup().visible();
		Drive.waitFor(() -> new WeiboRecommendDao(RuntimeEnvironment.getApplication()).isRecommended("3900000000000003", "1000001"));
	}

	@Test
	public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
		StandInServer.setUpdate("9.9", "2");
		Robolectric.buildActivity(MainActivity.class).setup().visible();
		Drive.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(Drive.shows(dialog.getWindow().getDecorView(), "新版本：9.9"));
	}

	@Test
	public void theSameVersionShowsNoDialog() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		Drive.waitFor(() -> StandInServer.requests().stream().anyMatch(r -> r.contains("app_init_android.php")));
		Drive.waitFor(() -> showing(act, ResourceIds.listView) && Drive.shows(act.findViewById(ResourceIds.listView), "晚间新闻速览"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
