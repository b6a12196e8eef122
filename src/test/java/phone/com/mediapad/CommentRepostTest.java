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
		return Robolectric.buildActivity(CommentAndRepostAct.class, next).setup().visible().get();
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
}
