package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.resource.ResourceIds;
import phone.com.mediapad.act.LogoActivity;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.helper.ShareKeyStore;

/** 分类页 CategoryFragment：分类格子、热门、登录入口 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	@Before
	public void setUp() {
		Drive.freshServer();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	/** 启动页从应用服务器取分类和分享配置（微博的 app key） */
	static void launch() {
		Robolectric.buildActivity(LogoActivity.class).setup();
		Drive.waitFor(() -> !AppConfig.instancePrefs.getString("WeiboCataList", "").isEmpty()
				&& !ShareKeyStore.getInstance(RuntimeEnvironment.getApplication()).getSinaConsumerKey().isEmpty());
	}

	static MainActivity openCategories() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		act.findViewById(ResourceIds.action_one).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Drive.waitFor(() -> act.findViewById(ResourceIds.cata_1) != null && act.findViewById(ResourceIds.login_container) != null);
		return act;
	}

	@Test
	public void tilesComeFromTheServerAndOpenTheirLists() {
		Drive.signIn();
		launch();
		MainActivity act = openCategories();
		Drive.waitFor(() -> act.findViewById(ResourceIds.cataContainer).isShown());
		// sort.php 的第一项是热门格子的，其后的分类各占一格，各自打开自己的列表
		int[] tiles = { ResourceIds.cata_1, ResourceIds.cata_2, ResourceIds.cata_3 };
		String[] names = { "科技", "旅行", "美食" };
		for (int i = 0; i < tiles.length; i++) {
			View tile = act.findViewById(tiles[i]);
			tile.performClick();
			Intent list = shadowOf(act).getNextStartedActivity();
			assertEquals(WeiboListAct.class.getName(), list.getComponent().getClassName());
			assertEquals("cata", list.getStringExtra("list_type"));
			assertEquals(String.valueOf(i + 1), list.getStringExtra("cataID"));
			assertTrue(Drive.shows(tile, names[i]));
		}
		act.findViewById(ResourceIds.cata_hot).performClick();
		assertEquals("hot", shadowOf(act).getNextStartedActivity().getStringExtra("list_type"));
	}

	@Test
	public void withoutACachedListTheTilesShowTheDefaultNames() {
		Drive.signIn();
		MainActivity act = openCategories();
		Drive.waitFor(() -> Drive.shows(act.findViewById(ResourceIds.cata_1), "新闻"));
	}

	@Test
	public void signingInFromTheLoginPanelShowsTheTiles() {
		launch();
		MainActivity act = openCategories();
		View login = act.getCurrentFragment().getView().findViewById(ResourceIds.login_container);
		Drive.waitFor(login::isShown);
		login.performClick();
		Drive.waitFor(() -> WeiboHelper.isTokenValid() && act.findViewById(ResourceIds.cataContainer).isShown() && !login.isShown());
	}
}
