package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.database.ReadStatusDao;
import standin.StandInServer;

/** 首页时间线：WeiboListFragment + WeiboListAdapter + WeiboPullToRefreshListView */
@RunWith(RobolectricTestRunner.class)
public class HomeTimelineTest {

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
	}

	static ListView start(ActivityController<MainActivity> controller) {
		MainActivity act = controller.setup().visible().get();
		return act.findViewById(ResourceIds.listView);
	}

	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	@Test
	public void showsTheFriendsTimelineAndCachesItsFirstPage() {
		ListView list = start(Robolectric.buildActivity(MainActivity.class));
		Drive.waitFor(() -> Drive.shows(list, "晚间新闻速览"));
		// 关注的人和自己的微博，新的在前；转发的微博带原文和原作者
		assertTrue(Drive.shows(list, "转发自 @科技早报"));
		assertTrue(Drive.shows(list, "今天的科技早报：新款平板发布"));
		assertFalse(Drive.shows(list, "番茄炒蛋"));
		String cached = new JsonCacheDao(RuntimeEnvironment.getApplication()).getContent("iHttpPre://1000001all");
		assertTrue(cached.startsWith("{\"statuses\"") && cached.contains("晚间新闻速览"));
	}

	@Test
	public void rowsShowUserTimePicturesAndTheirTips() {
		ListView list = start(Robolectric.buildActivity(MainActivity.class));
		Drive.waitFor(() -> Drive.scrollTo(list, "周末去了海边"));
		View row = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Drive.shows(list.getChildAt(i), "周末去了海边")) {
				row = list.getChildAt(i);
			}
		}
		{
			// 三张图：第一张作大图，下面三个小点
			assertEquals(View.VISIBLE, row.findViewById(ResourceIds.multi_pic_tip_item1).getVisibility());
			assertEquals(View.VISIBLE, row.findViewWithTag("pic_2").getVisibility());
			assertEquals(View.INVISIBLE, row.findViewWithTag("pic_3").getVisibility());
			assertTrue(Drive.shows(row, "旅行笔记"));
		}
	}

	@Test
	public void nextStartShowsTheCacheWhenTheServerFails() {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class);
		ListView list = start(first);
		Drive.waitFor(() -> Drive.shows(list, "晚间新闻速览"));
		first.pause().stop().destroy();

		StandInServer.expireToken("stand-in-token");
		ListView again = start(Robolectric.buildActivity(MainActivity.class));
		Drive.waitFor(() -> Drive.shows(again, "晚间新闻速览"));
		// 令牌失效（21327）：对话框请用户重新登录
		Drive.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void pullToRefreshShowsANewStatus() throws Exception {
		ListView list = start(Robolectric.buildActivity(MainActivity.class));
		Drive.waitFor(() -> Drive.shows(list, "晚间新闻速览"));
		Drive.postStatus("刚刚发的一条新微博");
		assertFalse(Drive.shows(list, "刚刚发的一条新微博"));
		Drive.drag(list, 10, 600);
		Drive.waitFor(() -> Drive.scrollTo(list, "刚刚发的一条新微博"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		for (int i = 1; i <= 6; i++) {
			Drive.postStatus("第" + i + "条补充微博");
		}
		ListView list = start(Robolectric.buildActivity(MainActivity.class));
		Drive.waitFor(() -> Drive.shows(list, "第6条补充微博"));
		int before = rows(list);
		Drive.flingToEnd(list);
		Drive.waitFor(() -> rows(list) > before);
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("friends_timeline.json") && r.contains("max_id=")));
		Drive.waitFor(() -> Drive.scrollTo(list, "第一次用这个客户端发微博"));
	}

	@Test
	public void readStatusesAreLeftOut() {
		new ReadStatusDao(RuntimeEnvironment.getApplication()).markRead("1000001", "3900000000000007", "{}");
		// 登录后取回的稍后读记录替换本地的记录, 服务器上也要有它
		synchronized (StandInServer.state()) {
			((List<Object>) ((Map<?, ?>) StandInServer.state().get("records")).get("1000001")).add(3900000000000007L);
		}
		ListView list = start(Robolectric.buildActivity(MainActivity.class));
		Drive.waitFor(() -> Drive.shows(list, "值得一看"));
		assertFalse(Drive.shows(list, "晚间新闻速览"));
	}

	@Test
	public void anEmptyTimelineShowsItsToast() {
		Map<String, Object> state = StandInServer.state();
		synchronized (state) {
			((List<?>) state.get("statuses")).clear();
		}
		start(Robolectric.buildActivity(MainActivity.class));
		Drive.waitFor(() -> "暂无微博".equals(Drive.toastText()));
	}
}
