package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resource.ResourceIds;
import phone.com.mediapad.act.LogoActivity;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ShareKeyStore;
import standin.StandInServer;

/** 没有令牌时首页显示登录面板；通过替身登录后列表出来 */
@RunWith(RobolectricTestRunner.class)
public class LoginPanelTest {

	@Before
	public void setUp() {
		Drive.freshServer();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	@Test
	public void withoutATokenTheListShowsItsLoginPanelAndSignInBringsTheList() {
		// 闪屏取回分享配置（登录要用其中的微博 key），再进主页
		Robolectric.buildActivity(LogoActivity.class).setup();
		Drive.waitFor(() -> !ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey().isEmpty());
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		View home = act.findViewById(ResourceIds.weibo_list_container);
		Drive.waitFor(() -> home.findViewById(ResourceIds.login_container).isShown());
		assertEquals(View.GONE, act.findViewById(ResourceIds.control_container).getVisibility());
		assertFalse(StandInServer.requests().stream().anyMatch(r -> r.contains("friends_timeline")));

		// 菜单键叫出底栏，到分类页点登录面板，替身完成授权
		act.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		act.findViewById(ResourceIds.action_one).performClick();
		Drive.waitFor(() -> act.findViewById(ResourceIds.cataContainer) != null
				&& ((View) act.findViewById(ResourceIds.cataContainer).getParent()).findViewById(ResourceIds.login_container).isShown());
		((View) act.findViewById(ResourceIds.cataContainer).getParent()).findViewById(ResourceIds.login_container).performClick();
		Drive.waitFor(() -> act.findViewById(ResourceIds.cataContainer).isShown());

		act.findViewById(ResourceIds.action_three).performClick();
		ListView list = home.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(list, "晚间新闻速览"));
		assertFalse(home.findViewById(ResourceIds.login_container).isShown());
		assertTrue(act.findViewById(ResourceIds.control_container).isShown());
	}
}
