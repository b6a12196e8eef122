package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.belvilio.mmutils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboListAct;

/** 搜索页 SearchFragment：搜博主，结果在 UserGridAdapter 里，点开他的微博 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	MainActivity act;

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
		act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		act.findViewById(ResourceIds.action_two).performClick();
		Drive.waitFor(() -> act.findViewById(ResourceIds.searchContainer) != null && act.findViewById(ResourceIds.searchContainer).isShown());
		// 页面加进来后 300 毫秒才初始化完
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@After
	public void settle() {
		Drive.settle();
	}

	void search(String keyword) {
		((EditText) act.findViewById(ResourceIds.search_keyword)).setText(keyword);
		act.findViewById(ResourceIds.search_icon).performClick();
	}

	@Test
	public void findsAUserAndOpensHisList() {
		ListView list = act.getCurrentFragment().getView().findViewById(ResourceIds.listView);
		search("科技");
		Drive.waitFor(() -> Drive.shows(list, "科技早报"));
		act.findViewById(ResourceIds.container_1).performClick();
		Intent open = shadowOf(act).getNextStartedActivity();
		assertEquals(WeiboListAct.class.getName(), open.getComponent().getClassName());
		assertEquals("科技早报", open.getStringExtra("userName"));
	}

	@Test
	public void anEmptyKeywordAsksForOne() {
		search("  ");
		assertEquals("请输入博主名或关键字", Drive.toastText());
	}

	@Test
	public void noMatchShowsNoUsers() {
		ListView list = act.getCurrentFragment().getView().findViewById(ResourceIds.listView);
		search("没有这个人");
		Drive.waitFor(() -> act.findViewById(ResourceIds.search_icon).getAnimation() == null || act.findViewById(ResourceIds.search_icon).getAnimation().hasEnded());
		assertFalse(Drive.shows(list, "科技早报"));
	}

	@Test
	public void aRevokedTokenFailsTheSearch() {
		// 搜索接口按作废的令牌回 21332
		AppConfig.instanceEditor.putString("sina_v2_token", "revoked-token").commit();
		act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		act.findViewById(ResourceIds.action_two).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		search("科技");
		Drive.waitFor(() -> "搜索失败".equals(Drive.toastText()));
	}
}
