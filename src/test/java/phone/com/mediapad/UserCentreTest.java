package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;

import app.resource.ResourceIds;
import app.resource.StringRes;
import phone.com.mediapad.act.FansFollowsActivity;
import phone.com.mediapad.act.LoginAct;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.UserSettingAct;
import phone.com.mediapad.dialog.ShareDialog;
import phone.com.mediapad.helper.SessionStore;
import standin.StandInServer;

/** 个人中心 SettingFragment：资料和计数、粉丝和关注、我的微博、收藏、稍后读 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	MainActivity act;

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
		CategoryTest.launch();
		act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		// 个人中心一打开就凭 login_cookie 问稍后读的条数：等应用服务器的登录先回来
		Drive.waitFor(SessionStore::isLoggedIn);
		act.findViewById(ResourceIds.action_five).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@After
	public void settle() {
		Drive.settle();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void profileShowsTheServersCounts() {
		View page = act.findViewById(ResourceIds.container_main);
		Drive.waitFor(() -> text(page, ResourceIds.fans_count).equals("3") && text(page, ResourceIds.follow_count).equals("3"));
		assertEquals("站内读者", text(page, ResourceIds.user_name));
		assertEquals("1", text(page, ResourceIds.my_weibo_list_count));
		assertEquals("1", text(page, ResourceIds.save_count));
		// 应用服务器用微博令牌登录，回一个 login_cookie；稍后读的条数也从它来
		Drive.waitFor(() -> !AppConfig.instancePrefs.getString("login_cookie", "").isEmpty() && text(page, ResourceIds.read_count).equals("1"));
	}

	@Test
	public void signingOutShowsTheLoginPanelsAndSigningInAgainTheTiles() {
		act.findViewById(ResourceIds.setting_rl).performClick();
		Intent settings = shadowOf(act).getNextStartedActivity();
		ActivityController<UserSettingAct> screen = Robolectric.buildActivity(UserSettingAct.class, settings).setup();
		screen.get().findViewById(ResourceIds.logout_tv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(WeiboHelper.isTokenValid());
		assertTrue(screen.get().isFinishing());
		Drive.waitFor(() -> StandInServer.requests().stream().anyMatch(r -> r.contains("/2/account/end_session.json")));
		// 回到个人中心：资料收起，换成嵌进来的设置页
		shadowOf(act).receiveResult(settings, shadowOf(screen.get()).getResultCode(), null);
		android.view.ViewGroup page = act.findViewById(ResourceIds.container_main);
		Drive.waitFor(() -> act.findViewById(ResourceIds.scrollview).getVisibility() == View.GONE
				&& page.getChildAt(page.getChildCount() - 1).findViewById(ResourceIds.user_setting_container) != null);
		act.findViewById(ResourceIds.action_one).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View login = act.getCurrentFragment().getView().findViewById(ResourceIds.login_container);
		Drive.waitFor(login::isShown);
		login.performClick();
		Drive.waitFor(() -> WeiboHelper.isTokenValid() && act.findViewById(ResourceIds.cataContainer).isShown());
	}

	@Test
	public void theLoginEntryLogsOutAndThenOpensTheLoginScreen() {
		View entry = act.findViewById(ResourceIds.login_rl);
		entry.performClick();
		assertFalse(SessionStore.isLoggedIn());
		assertEquals("登录", text(entry, ResourceIds.login_text));
		entry.performClick();
		assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theStoredRefreshTokenGetsANewAccessToken() {
		AppConfig.instanceEditor.putString("sina_v2_refresh_token", "stand-in-refresh").commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		Drive.waitFor(() -> WeiboHelper.getToken().startsWith("stand-in-token-"));
	}

	@Test
	public void fansAndFollowsOpenTheirLists() {
		act.findViewById(ResourceIds.follow_ll).performClick();
		Intent follows = shadowOf(act).getNextStartedActivity();
		assertEquals(1, follows.getIntExtra("data_type", -1));
		FansFollowsActivity list = Robolectric.buildActivity(FansFollowsActivity.class, follows).setup().get();
		ListView users = list.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(users, "旅行笔记") && Drive.shows(users, "科技早报"));
		assertTrue(!Drive.shows(users, "美食小记"));
		act.findViewById(ResourceIds.fans_ll).performClick();
		FansFollowsActivity fans = Robolectric.buildActivity(FansFollowsActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
		ListView fanList = fans.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(fanList, "美食小记"));
	}

	@Test
	public void rowsOpenTheirListsRatingAndTheRecommendDialog() {
		int[] rows = {ResourceIds.my_weibo_list_ll, ResourceIds.save_rl, ResourceIds.read_rl, ResourceIds.hot_weibo_rl};
		String[] types = {"user", "save", "read", "hot"};
		for (int i = 0; i < rows.length; i++) {
			act.findViewById(rows[i]).performClick();
			assertEquals(types[i], shadowOf(act).getNextStartedActivity().getStringExtra("list_type"));
		}
		// 没装应用市场：用浏览器打开商店页
		act.findViewById(ResourceIds.assess_rl).findViewById(ResourceIds.container).performClick();
		Intent rate = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, rate.getAction());
		assertTrue(((Intent) rate.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString().contains("play.google.com"));
		act.findViewById(ResourceIds.share_rl).findViewById(ResourceIds.container).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aRevokedTokenLeavesTheFansListEmpty() {
		act.findViewById(ResourceIds.fans_ll).performClick();
		Intent open = shadowOf(act).getNextStartedActivity();
		// 令牌在服务器上已作废（21332）
		AppConfig.instanceEditor.putString("sina_v2_token", "revoked-token").commit();
		FansFollowsActivity fans = Robolectric.buildActivity(FansFollowsActivity.class, open).setup().get();
		Drive.waitFor(() -> fans.findViewById(ResourceIds.loading).getVisibility() == View.GONE);
		assertFalse(Drive.shows(fans.findViewById(ResourceIds.listView), "美食小记"));
	}

	@Test
	public void offlineTheEndOfTheFansListShowsTheNetworkToast() throws Exception {
		act.findViewById(ResourceIds.fans_ll).performClick();
		FansFollowsActivity fans = Robolectric.buildActivity(FansFollowsActivity.class, shadowOf(act).getNextStartedActivity()).setup().visible().get();
		ListView list = fans.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(list, "美食小记"));
		shadowOf((ConnectivityManager) fans.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Drive.flingToEnd(list);
		Drive.waitFor(() -> Drive.toastText() != null);
		assertEquals(fans.getString(StringRes.toast_network_error), Drive.toastText());
	}
}
