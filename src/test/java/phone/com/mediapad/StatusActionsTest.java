package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phone.com.mediapad.Drive.waitFor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.openapi.models.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.resource.ResourceIds;
import phone.com.mediapad.act.EntryHrefAct;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboDetailAct;
import phone.com.mediapad.act.WeiboTouchAct;
import phone.com.mediapad.adapter.WeiboListAdapter;
import phone.com.mediapad.database.ReadStatusDao;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.view.SlideView;
import standin.StandInServer;

/** 首页微博行上的操作: 收藏, 稍后读, 打开详情, 图片, 链接, 以及出错的路径. */
@RunWith(RobolectricTestRunner.class)
public class StatusActionsTest {
	static final String TECH = "3900000000000001", SEA = "3900000000000002", EVENING = "3900000000000007";

	@Before
	public void signIn() {
		Drive.freshServer();
		Drive.signIn();
	}

	static WeiboListAdapter adapter(ListView list) {
		ListAdapter a = list.getAdapter();
		return (WeiboListAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
	}

	/** 等到列表载入, 返回首页的列表 */
	static ListView homeList() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView list = act.findViewById(ResourceIds.listView);
		waitFor(() -> list.getAdapter() != null && adapter(list).getStatuses() != null && adapter(list).getStatuses().size() > 3);
		// 短链接展开后, 链接卡片出现, 500 ms 后可见的行重新绑定并向服务器问收藏状态 (favorites/show);
		// 等这些回答都到了再操作, 免得它们改写刚点的收藏
		waitFor(() -> row(list, TECH).findViewById(ResourceIds.weibo_link_container_item1).getVisibility() == View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		Drive.waitForApi();
		return list;
	}

	static int indexOf(WeiboListAdapter a, String id) {
		List<?> statuses = a.getStatuses();
		for (int i = 0; i < statuses.size(); i++) {
			Object o = statuses.get(i);
			Status s = o instanceof Status ? (Status) o : ((com.sina.weibo.sdk.openapi.models.Favorite) o).status;
			if (id.equals(s.id)) {
				return i;
			}
		}
		return -1;
	}

	/** 这一行的视图, 像列表显示它时一样取得 */
	static SlideView row(ListView list, String id) {
		WeiboListAdapter a = adapter(list);
		return (SlideView) a.getView(indexOf(a, id), null, list);
	}

	static String toast() {
		return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView());
	}

	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				b.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return b.toString();
	}

	@SuppressWarnings("unchecked")
	static boolean favorited(String id) {
		synchronized (StandInServer.state()) {
			for (Object f : (List<Object>) StandInServer.state().get("favorites")) {
				Map<String, Object> m = (Map<String, Object>) f;
				if (String.valueOf(m.get("id")).equals(id) && String.valueOf(m.get("uid")).equals("1000001")) {
					return true;
				}
			}
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	static List<Object> records() {
		synchronized (StandInServer.state()) {
			return (List<Object>) ((Map<String, Object>) StandInServer.state().get("records")).get("1000001");
		}
	}

	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void swipingRightFavouritesAndUnfavourites() {
		ListView list = homeList();
		row(list, EVENING).getRightText().performClick();
		waitFor(() -> favorited(EVENING) && toast().equals(RuntimeEnvironment.getApplication().getString(app.resource.StringRes.weibo_save_success)));
		SlideView again = row(list, EVENING);
		assertEquals(RuntimeEnvironment.getApplication().getString(app.resource.StringRes.weibo_save_cancel), again.getRightText().getText().toString());
		again.getRightText().performClick();
		waitFor(() -> !favorited(EVENING));
		waitFor(() -> toast().equals(RuntimeEnvironment.getApplication().getString(app.resource.StringRes.weibo_save_cancel_success)));
	}

	@Test
	public void swipingLeftPutsTheStatusOnTheReadLaterListAndHidesIt() {
		ListView list = homeList();
		waitFor(SessionStore::isLoggedIn);
		SlideView row = row(list, EVENING);
		long t = SystemClock.uptimeMillis();
		row.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
		row.scrollTo(0, 0);
		row.onTouch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 50, 0));
		waitFor(() -> records().contains(Long.valueOf(EVENING)));
		waitFor(() -> indexOf(adapter(list), EVENING) == -1);
		ReadStatusDao dao = new ReadStatusDao(RuntimeEnvironment.getApplication());
		assertTrue(dao.isRead(EVENING, "1000001"));
		dao.closeDb();
	}

	@Test
	public void tappingARowOpensItsDetailAndAThumbnailItsPicture() {
		phone.com.mediapad.helper.WeiboDisplaySettings.setListImageMode(3);
		ListView list = homeList();
		next();
		SlideView row = row(list, SEA);
		row.findViewById(ResourceIds.container_item1).performClick();
		Intent detail = next();
		assertEquals(WeiboDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals(SEA, ((Status) detail.getSerializableExtra(Status.class.getName())).id);
		assertEquals("all", detail.getStringExtra("list_type"));

		// 三张图的第三张; 列表把点按先交给这一行 (按下, 抬起), 缩略图才接受点击
		long t = SystemClock.uptimeMillis();
		row.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
		row.onTouch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 50, 0));
		ViewGroup firstRow = row.findViewById(ResourceIds.thumbs_one_1);
		firstRow.getChildAt(2).performClick();
		Intent pictures = next();
		assertEquals(WeiboTouchAct.class.getName(), pictures.getComponent().getClassName());
		assertEquals(3, ((List<?>) pictures.getSerializableExtra("list")).size());
		assertEquals(2, WeiboTouchAct.pageIndex);
	}

	@Test
	public void aShortLinkIsExpandedIntoALinkCardThatOpensTheInAppPage() {
		ListView list = homeList();
		next();
		// short_url/expand 之后, 本站的链接从正文里剪去, 换成带标题的链接卡片
		SlideView row = row(list, TECH);
		assertEquals(View.VISIBLE, row.findViewById(ResourceIds.weibo_link_container_item1).getVisibility());
		assertEquals("新款平板发布", ((TextView) row.findViewById(ResourceIds.weibo_link_title_item1)).getText().toString());
		assertFalse(((TextView) row.findViewById(ResourceIds.text_item1)).getText().toString().contains("t.cn"));
		row.findViewById(ResourceIds.weibo_link_container_item1).performClick();
		Intent page = next();
		assertEquals(EntryHrefAct.class.getName(), page.getComponent().getClassName());
		assertEquals("http://t.cn/Rsta001", page.getStringExtra("url"));
	}

	@Test
	public void favouritingAStatusGoneFromTheServerSaysSo() {
		ListView list = homeList();
		synchronized (StandInServer.state()) {
			for (Object s : (List<?>) StandInServer.state().get("statuses")) {
				if (String.valueOf(((Map<?, ?>) s).get("id")).equals(EVENING)) {
					((Map<String, Object>) s).put("deleted", true);
				}
			}
		}
		row(list, EVENING).getRightText().performClick();
		waitFor(() -> toast().equals("很抱歉,该篇微博已被删除"));
		waitFor(() -> StandInServer.requests().stream().anyMatch(r -> r.contains("xzsort.php")));
		assertFalse(favorited(EVENING));
	}

	@Test
	public void favouritingAStatusAlreadyFavouritedMarksIt() {
		ListView list = homeList();
		synchronized (StandInServer.state()) {
			((List<Object>) StandInServer.state().get("favorites")).add(new java.util.HashMap<String, Object>(
					Map.of("uid", 1000001L, "id", Long.valueOf(EVENING), "minutes_ago", 1L, "time", System.currentTimeMillis())));
		}
		row(list, EVENING).getRightText().performClick();
		waitFor(() -> toast().equals("该篇微博已收藏过"));
		assertEquals(RuntimeEnvironment.getApplication().getString(app.resource.StringRes.weibo_save_cancel),
				row(list, EVENING).getRightText().getText().toString());
	}

	@Test
	public void withoutNetworkASwipeOnlySaysSo() {
		ListView list = homeList();
		int before = StandInServer.requests().size();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		row(list, EVENING).getRightText().performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(app.resource.StringRes.net_error), toast());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(StandInServer.requests().subList(before, StandInServer.requests().size()).stream().anyMatch(r -> r.contains("favorites")));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void anEditorDeletesANetFriendRecommendation() {
		// 有推荐权限的用户 (服务器的 isforbit 答 ok), 有栏目权限 (sort.php?type=usersort), 从个人中心的 "网友推荐" 以管理员打开
		synchronized (StandInServer.state()) {
			((List<Object>) StandInServer.state().get("auto_repost_uids")).add(1000001L);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		waitFor(() -> AppConfig.instancePrefs.getBoolean("SP_KEY_FORBIT_RECOMMEND_1000001", false));
		waitFor(() -> !AppConfig.instancePrefs.getString("WeiboCataRight1000001", "").isEmpty());
		main.findViewById(ResourceIds.action_five).performClick();
		waitFor(() -> main.findViewById(ResourceIds.netfriend_recommend_rl).isShown());
		main.findViewById(ResourceIds.netfriend_recommend_rl).performClick();
		Intent intent = next();
		assertTrue(intent.getBooleanExtra("isAdmin", false));
		ListView list = Robolectric.buildActivity(phone.com.mediapad.act.WeiboListAct.class, intent).setup().visible().get()
				.findViewById(ResourceIds.listView);
		String food = "3900000000000006";
		waitFor(() -> list.getAdapter() != null && adapter(list).getStatuses() != null && indexOf(adapter(list), food) == 0);
		row(list, food).getRightText().performClick();
		android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> StandInServer.state().get("forbidden").toString().contains(food));
		waitFor(() -> indexOf(adapter(list), food) == -1);
	}
}
