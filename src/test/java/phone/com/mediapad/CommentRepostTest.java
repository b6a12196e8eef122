package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.resource.ResourceIds;
import phone.com.mediapad.act.CommentAndRepostAct;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboDetailAct;
import phone.com.mediapad.database.JsonCacheDao;
import standin.StandInServer;

/** 评论和转发列表，写评论、转发、删评论 */
@RunWith(RobolectricTestRunner.class)
public class CommentRepostTest {

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	/** 别的客户端给这条微博发一条评论 */
	static void postComment(String id, String text) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://api.weibo.com/2/comments/create.json").openConnection();
		c.setDoOutput(true);
		try (java.io.OutputStream out = c.getOutputStream()) {
			out.write(("access_token=stand-in-token&id=" + id + "&comment=" + java.net.URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
		}
		assertEquals(200, c.getResponseCode());
	}

	/** 在详情页末行点“评论 n”或“转发 n”，建起它打开的列表 */
	static CommentAndRepostAct openList(WeiboDetailAct detail, String label) {
		ListView list = detail.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.scrollTo(list, label));
		WeiboDetailTest.textView(list, label).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		if (next.getComponent().getClassName().endsWith("TipAct")) {
			next = shadowOf(detail).getNextStartedActivity();
		}
		assertEquals(CommentAndRepostAct.class.getName(), next.getComponent().getClassName());
		CommentAndRepostAct act = Robolectric.buildActivity(CommentAndRepostAct.class, next).setup().visible().get();
		// 等列表载入完：还在载入时写的评论或转发，发出后的刷新被跳过，列表停在发之前的样子
		Drive.settle();
		return act;
	}

	static String title(Activity act) {
		return ((android.widget.TextView) act.findViewById(ResourceIds.title_name)).getText().toString();
	}

	/** 点标题栏右边的“写评论”，在对话框里写字发出去 */
	static Dialog write(CommentAndRepostAct act, String text) {
		act.findViewById(ResourceIds.action_right_container).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(ResourceIds.input)).setText(text);
		dialog.findViewById(ResourceIds.send).performClick();
		return dialog;
	}

	@Test
	public void commentsListCachedAndACommentAdded() {
		CommentAndRepostAct act = openList(WeiboDetailTest.openFromHome("第一次用这个客户端发微博"), "评论 1");
		ListView list = act.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(list, "欢迎欢迎！"));
		assertEquals("1", title(act));
		assertEquals(View.GONE, act.findViewById(ResourceIds.loading).getVisibility());
		JsonCacheDao cache = new JsonCacheDao(RuntimeEnvironment.getApplication());
		String cached = cache.getContent("iHttpPre://10000013900000000000004comments");
		cache.closeDb();
		assertTrue(cached.startsWith("{\"comments\"") && cached.contains("欢迎欢迎！"));

		Dialog dialog = write(act, "写得不错");
		Drive.waitFor(() -> Drive.shows(list, "写得不错"));
		assertFalse(dialog.isShowing());
		assertEquals("评论成功", Drive.toastText());
		assertEquals("2", title(act));
		assertTrue(StandInServer.postedComments().contains("写得不错"));

		// 自己的评论：点正文露出删除，确认后服务器上删掉，列表里也去掉
		WeiboDetailTest.textView(list, "写得不错").performClick();
		View delete = WeiboDetailTest.textView(list, "写得不错").getRootView().findViewById(ResourceIds.delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Drive.waitFor(() -> !Drive.shows(list, "写得不错"));
		assertEquals("删除评论成功", Drive.toastText());
		assertTrue(Drive.shows(list, "欢迎欢迎！"));
	}

	@Test
	public void aRepostShowsInTheRepostsListAndTheTimeline() {
		CommentAndRepostAct act = openList(WeiboDetailTest.openFromHome("晚间新闻速览"), "转发 0");
		write(act, "转给大家看看");
		ListView list = act.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(list, "转给大家看看"));
		assertEquals("转发成功", Drive.toastText());
		assertEquals("1", title(act));
		assertTrue(StandInServer.postedStatuses().contains("转给大家看看"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView home = main.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.scrollTo(home, "转给大家看看"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageOfComments() throws Exception {
		for (int i = 1; i <= 21; i++) {
			postComment("3900000000000007", "第" + i + "条评论");
		}
		CommentAndRepostAct act = openList(WeiboDetailTest.openFromHome("晚间新闻速览"), "评论 21");
		ListView list = act.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(list, "第21条评论"));
		// 一页 20 条，末尾一行是“加载更多”
		assertEquals(21, list.getAdapter().getCount() - list.getHeaderViewsCount());
		Drive.flingToEnd(list);
		Drive.waitFor(() -> Drive.scrollTo(list, "第1条评论"));
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("comments/show.json") && r.contains("max_id=")));
		assertEquals(21, list.getAdapter().getCount() - list.getHeaderViewsCount());
	}

	@Test
	public void myCommentsAndTheFeedbackStatus() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 消息页“评论”一栏打开的：我发的和我收到的评论，带被评论的微博
		Intent mine = new Intent(main, CommentAndRepostAct.class).putExtra("CommentAndRepostAct_Type", 3);
		ListView list = Robolectric.buildActivity(CommentAndRepostAct.class, mine).setup().visible().get().findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(list, "欢迎欢迎！"));
		assertTrue(Drive.shows(list, "第一次用这个客户端发微博"));
		assertTrue(Drive.scrollTo(list, "很有用，谢谢"));
		// 设置里“意见反馈”打开的：那条固定的反馈微博的评论，在那儿写一条
		Intent feedback = new Intent(main, CommentAndRepostAct.class).putExtra("CommentAndRepostAct_Type", 4)
				.putExtra("CommentAndRepostAct_Bean", new com.sina.weibo.sdk.openapi.models.Status());
		CommentAndRepostAct act = Robolectric.buildActivity(CommentAndRepostAct.class, feedback).setup().visible().get();
		ListView comments = act.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(comments, "希望能调大字号"));
		write(act, "夜间模式在哪里");
		Drive.waitFor(() -> Drive.shows(comments, "夜间模式在哪里"));
		assertEquals("2", title(act));
	}

	@Test
	public void emptyOrTooLongCommentsAreRefused() {
		CommentAndRepostAct act = openList(WeiboDetailTest.openFromHome("第一次用这个客户端发微博"), "评论 1");
		Drive.waitFor(() -> Drive.shows(act.findViewById(ResourceIds.listView), "欢迎欢迎！"));
		Dialog dialog = write(act, "");
		assertEquals("评论不能为空", Drive.toastText());
		assertTrue(dialog.isShowing());
		EditText input = dialog.findViewById(ResourceIds.input);
		input.setText(new String(new char[140]).replace('\0', '字'));
		input.setSelection(140);
		input.getText().insert(140, "多");
		assertEquals("你输入的字数已经超过了限制", Drive.toastText());
		assertEquals(140, input.getText().length());
		assertTrue(StandInServer.postedComments().isEmpty());
	}

	@Test
	public void aCommentOnADeletedStatusFails() throws Exception {
		CommentAndRepostAct act = openList(WeiboDetailTest.openFromHome("第一次用这个客户端发微博"), "评论 1");
		Drive.waitFor(() -> Drive.shows(act.findViewById(ResourceIds.listView), "欢迎欢迎！"));
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://api.weibo.com/2/statuses/destroy.json").openConnection();
		c.setDoOutput(true);
		try (java.io.OutputStream out = c.getOutputStream()) {
			out.write("access_token=stand-in-token&id=3900000000000004".getBytes("UTF-8"));
		}
		assertEquals(200, c.getResponseCode());
		Dialog dialog = write(act, "还在吗");
		Drive.waitFor(() -> "评论失败".equals(Drive.toastText()));
		assertTrue(dialog.isShowing());
		assertTrue(StandInServer.postedComments().isEmpty());
	}

	@Test
	public void anExpiredTokenIsReportedOnRefresh() {
		CommentAndRepostAct act = openList(WeiboDetailTest.openFromHome("第一次用这个客户端发微博"), "评论 1");
		ListView list = act.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(list, "欢迎欢迎！"));
		StandInServer.expireToken("stand-in-token");
		Drive.drag(list, 10, 600);
		Drive.waitFor(() -> "登录已过期，请重新登录".equals(Drive.toastText()));
		assertTrue(Drive.shows(list, "欢迎欢迎！"));
	}
}
