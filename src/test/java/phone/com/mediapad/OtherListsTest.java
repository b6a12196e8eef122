package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phone.com.mediapad.Drive.waitFor;
import static phone.com.mediapad.StatusActionsTest.adapter;
import static phone.com.mediapad.StatusActionsTest.row;

import android.content.Intent;
import android.widget.ListView;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.openapi.models.Favorite;
import com.sina.weibo.sdk.openapi.models.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.database.ReadStatusDao;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.model.CataItem;
import phone.com.mediapad.timeline.WeiboListFragment;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.WeiboUrlHelper;
import standin.StandInServer;

/** WeiboListAct 的各种列表 (list_type), 各从打开它的地方打开, 显示服务器的微博. */
@RunWith(RobolectricTestRunner.class)
public class OtherListsTest {
	static final String READ_LATER = "3900000000000003";
	MainActivity main;

	static boolean read(String id) {
		synchronized (AppConfig.lock) {
			ReadStatusDao dao = new ReadStatusDao(RuntimeEnvironment.getApplication());
			boolean read = dao.isRead(id, "1000001");
			dao.closeDb();
			return read;
		}
	}

	@Before
	public void signIn() {
		new StatusActionsTest().signIn();
		main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView home = main.findViewById(ResourceIds.listView);
		waitFor(() -> home.getAdapter() != null && adapter(home).getStatuses() != null);
		waitFor(SessionStore::isLoggedIn);
		// 登录后取回的稍后读记录 (种子里的 3) 存进本地库; 首页, 相互关注和分组的列表滤掉它们
		waitFor(() -> read(READ_LATER));
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	/** 启动最近一次打开的 WeiboListAct, 等它载入, 返回各行微博的 id */
	static WeiboListAct last;

	static ListView open(Intent intent) {
		assertEquals(WeiboListAct.class.getName(), intent.getComponent().getClassName());
		last = Robolectric.buildActivity(WeiboListAct.class, intent).setup().visible().get();
		ListView list = last.findViewById(ResourceIds.listView);
		waitFor(() -> list.getAdapter() != null && adapter(list).getStatuses() != null && !adapter(list).getStatuses().isEmpty());
		return list;
	}

	static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (Object o : adapter(list).getStatuses()) {
			Status s = o instanceof Favorite ? ((Favorite) o).status : (Status) o;
			ids.add(s.id.substring(s.id.length() - 1));
		}
		return ids;
	}

	Intent opened() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	Intent list(String type) {
		return new Intent(main, WeiboListAct.class).putExtra("list_type", type);
	}

	WeiboListFragment homeFragment() {
		return (WeiboListFragment) org.robolectric.util.ReflectionHelpers.getField(main, "weiboListFragment");
	}

	@Test
	public void ownPostsOpenFromTheHomeListAndAnOwnStatusIsDeleted() {
		homeFragment().openList(ListType.USER);
		ListView list = open(opened());
		assertEquals(List.of("4"), ids(list));
		row(list, "3900000000000004").getRightText().performClick();
		waitFor(() -> Boolean.TRUE.equals(status("3900000000000004").get("deleted")));
		waitFor(() -> adapter(list).getCount() == 0);
	}

	@Test
	public void mutualFollowsOpenFromTheHomeList() {
		homeFragment().openList(ListType.FRIENDGROUP);
		assertEquals(List.of("7", "5", "4", "1"), ids(open(opened())));
	}

	@Test
	public void theReadLaterListOpensFromTheUserCentreAndASwipeTakesAStatusOffIt() {
		main.findViewById(ResourceIds.action_five).performClick();
		waitFor(() -> main.findViewById(ResourceIds.read_rl).isShown());
		main.findViewById(ResourceIds.read_rl).performClick();
		ListView list = open(opened());
		assertEquals(List.of("3"), ids(list));
		row(list, READ_LATER).getRightText().performClick();
		waitFor(() -> StatusActionsTest.records().isEmpty() && adapter(list).getCount() == 0);
	}

	@Test
	public void anotherUsersPostsAndFollowingThemIntoAGroup() {
		WeiboUrlHelper.openUserWeiboList(main, "美食小记");
		Intent intent = opened();
		ListView list = open(intent);
		assertEquals(List.of("6"), ids(list));
		// 标题栏右边: 选分组, 确定, 关注并加入分组
		phone.com.mediapad.merge.TitleBar bar = last.findViewById(ResourceIds.title);
		bar.listener.onRightClick();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		ListView groups = dialog.findViewById(ResourceIds.listView);
		waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);
		groups.getAdapter().getView(0, null, groups).findViewById(ResourceIds.container).performClick();
		dialog.findViewById(ResourceIds.action).performClick();
		waitFor(() -> follows(1000001L, 1000005L) && members().contains(1000005L));
	}

	@Test
	public void topicGroupMentionsFavouritesCategoryHotAndRecommendLists() {
		assertEquals(List.of("1"), ids(open(list("topic").putExtra("title", "科技").putExtra("userName", "科技"))));
		ListView group = open(list("group").putExtra("title", "好友").putExtra("userName", "3600000000000001"));
		assertEquals(List.of("7", "5", "1"), ids(group));
		assertEquals(List.of("1"), ids(open(list("at"))));
		assertEquals(List.of("2"), ids(open(list("save"))));
		CataItem tech = new CataItem("1", "科技", new ArrayList<String>(), "");
		assertEquals(List.of("1"), ids(open(list("cata").putExtra("title", "科技").putExtra("cataID", "1").putExtra(CataItem.class.getName(), tech))));
		assertEquals(((List<?>) StandInServer.state().get("statuses")).size(), ids(open(list("hot"))).size());
		assertEquals(List.of("6"), ids(open(list("netfriendrecommend").putExtra("title", "网友推荐").putExtra("isAdmin", false))));
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> status(String id) {
		synchronized (StandInServer.state()) {
			for (Object s : (List<?>) StandInServer.state().get("statuses")) {
				if (String.valueOf(((Map<?, ?>) s).get("id")).equals(id)) {
					return (Map<String, Object>) s;
				}
			}
			return null;
		}
	}

	static boolean follows(long a, long b) {
		synchronized (StandInServer.state()) {
			for (Object f : (List<?>) StandInServer.state().get("follows")) {
				List<?> pair = (List<?>) f;
				if (((Number) pair.get(0)).longValue() == a && ((Number) pair.get(1)).longValue() == b) {
					return true;
				}
			}
			return false;
		}
	}

	static List<?> members() {
		synchronized (StandInServer.state()) {
			return (List<?>) ((Map<?, ?>) ((List<?>) StandInServer.state().get("groups")).get(0)).get("members");
		}
	}
}
