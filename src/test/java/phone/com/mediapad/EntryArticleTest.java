package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phone.com.mediapad.Drive.toastText;
import static phone.com.mediapad.Drive.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.belvilio.mmutils.AppConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.resource.ResourceIds;
import phone.com.mediapad.act.DiscussAct;
import phone.com.mediapad.act.EntryActivity;
import phone.com.mediapad.act.EntryHrefAct;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.PicSingleAct;
import phone.com.mediapad.act.VideoPlayActivity;
import phone.com.mediapad.adapter.JavaScriptInterface;
import phone.com.mediapad.db.FavoriteDao;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.model.Article;
import phone.com.mediapad.share.ShareDialog;
import phone.com.mediapad.view.CommonViewPager;
import phone.com.mediapad.view.pull.PullToRefreshListView;
import standin.StandInServer;
import xiaozhong.phone.com.mediapad.R;

/** 文章页：别的版本的文章列表以 article_list 和 pageIndex 打开它 */
@RunWith(RobolectricTestRunner.class)
public class EntryArticleTest {
	EntryActivity act;
	PullToRefreshListView pull;
	final List<Intent> readBroadcasts = new ArrayList<Intent>();

	@Before
	public void server() {
		Drive.freshServer();
		Drive.signIn();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	static Article article(String id, String linkId, String title, long secondsAgo) {
		Article a = new Article();
		a.id = id;
		a.linkId = linkId;
		a.title = title;
		a.content = "<p>" + title + "的正文</p>";
		a.publishTime = secondsAgo < 0 ? "" : String.valueOf(System.currentTimeMillis() / 1000 - secondsAgo);
		a.date = "2014/03/05 08:09:00";
		a.shareUrl = "http://app.example/a/" + id;
		return a;
	}

	/** A 两分半前，广告，B，C 七千五百秒前，D 没有发布时间 */
	static ArrayList<Article> list() {
		Article ad = article("ad1", "", "广告", 0);
		ad.type = "ad";
		Article b = article("a2", "3900000000000004", "第二篇", 0);
		b.picUrl = "http://img.example/b.jpg";
		ArrayList<Article> list = new ArrayList<Article>();
		list.add(article("a1", "3900000000000001", "第一篇", 150));
		list.add(ad);
		list.add(b);
		list.add(article("a3", "3900000000000002", "第三篇", 7500));
		list.add(article("a4", "3900000000000003", "第四篇", -1));
		return list;
	}

	EntryActivity open(ArrayList<Article> list, int pageIndex, boolean fromPic) {
		RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
			public void onReceive(android.content.Context c, Intent i) {
				readBroadcasts.add(i);
			}
		}, new android.content.IntentFilter("action.list_entry_readed"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class)
				.putExtra("article_list", list).putExtra("pageIndex", pageIndex).putExtra("pic_to_entry", fromPic);
		act = Robolectric.buildActivity(EntryActivity.class, intent).setup().visible().get();
		pull = act.findViewById(R.id.entry_list);
		waitFor(() -> act.findViewById(R.id.progressbar_Inverse).getVisibility() == View.GONE);
		return act;
	}

	String page() {
		return shadowOf((WebView) act.findViewById(ResourceIds.entry_content)).getLastLoadDataWithBaseURL().data;
	}

	String previous() {
		return pull.i().b.getText() + "|" + pull.i().c.getText();
	}

	String next() {
		return pull.h().b.getText() + "|" + pull.h().c.getText();
	}

	/** 手指经 Activity 从 fromY 竖直拖到 toY（或水平从 fromX 到 toX） */
	void drag(float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		act.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			act.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
		}
		act.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	void pullDown() {
		drag(100, pull.getHeight() * 0.1f, 100, pull.getHeight() * 0.9f);
	}

	void pullUp() {
		drag(100, pull.getHeight() * 0.9f, 100, pull.getHeight() * 0.1f);
	}

	void click(int id) {
		((View) act.findViewById(id).getParent()).performClick();
	}

	static int color(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void opensTheArticleAtItsIndexWithoutAdsAndMarksItRead() {
		open(list(), 2, false);
		assertTrue(page().contains("第二篇的正文"));
		assertEquals("上一篇:第一篇|2分钟前", previous());
		assertEquals("下一篇:第三篇|2小时前", next());
		assertEquals(View.GONE, act.findViewById(R.id.entry_toolbar_mode_right).getVisibility());
		assertEquals(1, readBroadcasts.size());
		assertEquals("3900000000000004", readBroadcasts.get(0).getStringExtra("linkid"));
		// 有图的文章，图片按钮可按
		assertTrue(((View) act.findViewById(R.id.entry_pic_mode_right).getParent()).isEnabled());
	}

	@Test
	public void pullingTurnsPagesAndStopsAtBothEnds() {
		AppConfig.instanceEditor.putBoolean("is_nextpage_sound", true).commit();
		open(list(), 0, false);
		assertEquals("当前已经是第一篇|", previous());
		assertEquals("下一篇:第二篇|1分钟前", next());
		pullDown();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(page().contains("第一篇的正文"));
		pullUp();
		waitFor(() -> page().contains("第二篇的正文"));
		assertEquals("上一篇:第一篇|2分钟前", previous());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		pullUp();
		waitFor(() -> page().contains("第三篇的正文"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		pullUp();
		waitFor(() -> page().contains("第四篇的正文"));
		assertEquals("当前已经是最后一篇|", next());
		assertEquals("上一篇:第三篇|2小时前", previous());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		pullDown();
		waitFor(() -> page().contains("第三篇的正文"));
		// 没有发布时间的显示格式化的日期
		assertEquals("下一篇:第四篇|2014.03.05 08.09", next());
	}

	@Test
	public void storeButtonSavesTheFavouriteAndSyncsItWhenSignedIn() {
		Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		waitFor(SessionStore::isLoggedIn);
		open(list(), 2, false);
		View store = (View) act.findViewById(R.id.entry_store_mode_right).getParent();
		int unstored = color(store);
		store.performClick();
		assertEquals("收藏成功", toastText());
		assertTrue(stored("a2"));
		assertTrue(color(store) != unstored);
		waitFor(() -> records().contains("3900000000000004"));
		store.performClick();
		assertEquals("已取消收藏", toastText());
		assertFalse(stored("a2"));
		assertEquals(unstored, color(store));
		waitFor(() -> !records().contains("3900000000000004"));
	}

	static boolean stored(String articleId) {
		FavoriteDao dao = new FavoriteDao(RuntimeEnvironment.getApplication());
		boolean stored = dao.contains(articleId);
		dao.close();
		return stored;
	}

	static String records() {
		synchronized (StandInServer.state()) {
			return String.valueOf(((java.util.Map<?, ?>) StandInServer.state().get("records")).get("1000001"));
		}
	}

	@Test
	public void nightButtonSwitchesTheStyleAndRemembersIt() {
		open(list(), 2, false);
		View night = (View) act.findViewById(R.id.entry_night_mode_right).getParent();
		int day = color(night);
		night.performClick();
		assertTrue(AppConfig.instancePrefs.getBoolean("Is_Night_Style", false));
		assertTrue(color(night) != day);
		waitFor(() -> page().contains("class=\"night\""));
		night.performClick();
		assertFalse(AppConfig.instancePrefs.getBoolean("Is_Night_Style", true));
	}

	@Test
	public void shareButtonOpensTheShareDialog() {
		open(list(), 2, false);
		click(R.id.entry_toolbar_forward_mode_right);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void discussOpensTheCommentsOfTheLinkedStatus() {
		Robolectric.buildActivity(MainActivity.class).setup().get();
		open(list(), 2, false);
		click(R.id.entry_discuss_mode_right);
		Intent discuss = shadowOf(act).getNextStartedActivity();
		assertEquals(DiscussAct.class.getName(), discuss.getComponent().getClassName());
		DiscussAct comments = Robolectric.buildActivity(DiscussAct.class, discuss).setup().visible().get();
		waitFor(() -> Drive.shows(comments.findViewById(ResourceIds.listView), "欢迎欢迎！"));
		// 向左快划也打开讨论
		waitFor(() -> act.findViewById(R.id.entry_list).isEnabled() && ((View) act.findViewById(R.id.entry_list)).getWidth() > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		drag(pull.getWidth() * 0.9f, 200, pull.getWidth() * 0.1f, 210);
		assertEquals(DiscussAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void picButtonOpensThePictureOrGoesBackToIt() {
		open(list(), 2, false);
		click(R.id.entry_pic_mode_right);
		Intent pic = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals("http://img.example/b.jpg", pic.getStringExtra("url"));
		PicSingleAct picture = Robolectric.buildActivity(PicSingleAct.class, pic).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(1, ((CommonViewPager) picture.findViewById(ResourceIds.viewpager)).getAdapter().getCount());
		// 从图片页来的：图片按钮和返回键都回到图片页
		open(list(), 3, true);
		click(R.id.entry_pic_mode_right);
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
	}

	@Test
	public void pageLinksAndVideosOpenInTheirScreens() {
		open(list(), 2, false);
		WebView web = act.findViewById(ResourceIds.entry_content);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/more.html");
		Intent link = shadowOf(act).getNextStartedActivity();
		assertEquals(EntryHrefAct.class.getName(), link.getComponent().getClassName());
		assertEquals("http://news.example/more.html", link.getStringExtra("url"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/clip.mp4");
		assertEquals(VideoPlayActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		JavaScriptInterface js = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("JSInterface");
		js.startVideo("http://news.example/clip.flv");
		assertEquals("非MP4格式,无法播放", toastText());
		js.startVideo("http://news.example/clip.MP4");
		assertEquals("http://news.example/clip.MP4", shadowOf(act).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void anArticleWithoutContentShowsTheErrorTip() {
		ArrayList<Article> list = list();
		list.get(0).content = "";
		open(list, 0, false);
		waitFor(() -> act.findViewById(R.id.error_tip).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, act.findViewById(R.id.progressbar_Inverse).getVisibility());
	}

	@Test
	public void menuKeyAndTapToggleTheToolbar() {
		open(list(), 2, false);
		View toolbar = act.findViewById(R.id.entry_toolbar_mode_right);
		act.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		act.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.GONE, toolbar.getVisibility());
		WebView web = act.findViewById(ResourceIds.entry_content);
		// 点一下页面
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0);
		shadowOf(web).getOnTouchListener().onTouch(web, down);
		shadowOf(web).getOnTouchListener().onTouch(web, up);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, toolbar.getVisibility());
	}
}
