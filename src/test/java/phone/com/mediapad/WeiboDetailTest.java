package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import app.resource.ResourceIds;
import phone.com.mediapad.act.TipAct;
import phone.com.mediapad.act.WeiboDetailAct;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.act.WeiboTouchAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.dialog.ChooseCataDialog;
import phone.com.mediapad.model.FontItem;
import phone.com.mediapad.view.DownloadCustomView;
import standin.StandInServer;

/** 微博详情：从首页时间线点开一条微博 */
@RunWith(RobolectricTestRunner.class)
public class WeiboDetailTest {

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	/** 显示这段字的 TextView */
	static TextView textView(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = textView(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 打开首页，点时间线上显示这段字的微博，建起它启动的详情页 */
	static WeiboDetailAct openFromHome(String text) {
		return detailFromHome(text).get();
	}

	static ActivityController<WeiboDetailAct> detailFromHome(String text) {
		return Robolectric.buildActivity(WeiboDetailAct.class, tapOnHome(text)).setup().visible();
	}

	/** 打开首页，点时间线上显示这段字的微博，返回它要启动详情页的 Intent */
	static Intent tapOnHome(String text) {
		// 等首页的后台工作做完：它们会挪动行，也会改写这条微博的收藏状态（详情页拿到的是同一个对象）
		ListView list = StatusActionsTest.homeList();
		Drive.waitFor(() -> Drive.scrollTo(list, text));
		textView(list, text).performClick();
		Intent next = StatusActionsTest.next();
		// 首页第一次打开时先盖上它自己的提示
		while (next.getComponent().getClassName().equals(TipAct.class.getName())) {
			next = StatusActionsTest.next();
		}
		assertEquals(WeiboDetailAct.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void aRepostOpensWithTheOriginalItsPictureAndCounts() {
		WeiboDetailAct detail = openFromHome("值得一看");
		ListView list = detail.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.scrollTo(list, "评论 "));
		assertTrue(Drive.shows(list, "转发 0"));
		list.setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(Drive.shows(list, "值得一看"));
		assertTrue(Drive.shows(list, "示例频道"));
		// 原微博：作者、正文、被转发次数
		assertTrue(Drive.shows(list, "科技早报"));
		assertTrue(Drive.shows(list, "新款平板发布"));
		assertTrue(Drive.shows(list, "次转发"));
		// 首行、原微博的一张图、末行
		assertEquals(3, list.getAdapter().getCount());
		// 第一次打开详情时盖上一层提示，点一下关掉
		Intent tip = shadowOf(detail).getNextStartedActivity();
		assertEquals(TipAct.class.getName(), tip.getComponent().getClassName());
		TipAct tipAct = Robolectric.buildActivity(TipAct.class, tip).setup().get();
		assertNotNull(((android.widget.ImageView) tipAct.findViewById(ResourceIds.logo_center)).getDrawable());
		tipAct.findViewById(ResourceIds.logo_center).performClick();
		assertTrue(tipAct.isFinishing());
	}

	@Test
	public void countsAreFetchedAgainWhenTheScreenComesBack() throws Exception {
		ActivityController<WeiboDetailAct> controller = detailFromHome("第一次用这个客户端发微博");
		ListView list = controller.get().findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.scrollTo(list, "评论 1"));
		// 别处又来一条评论；回到详情页时重新取这条微博，末行的数跟着变
		CommentRepostTest.postComment("3900000000000004", "又来一条");
		controller.pause().stop().restart().start().resume();
		Drive.waitFor(() -> Drive.scrollTo(list, "评论 2"));
	}

	@Test
	public void favouriteButtonTogglesTheFavourite() {
		ListView list = openFromHome("晚间新闻速览").findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.scrollTo(list, "收藏"));
		// 末行一绑上就问服务器收藏了没有；等回答到了再点，免得它改回刚点的收藏
		Drive.waitForApi();
		textView(list, "收藏").performClick();
		Drive.waitFor(() -> "收藏成功".equals(Drive.toastText()));
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("favorites/create.json")));
		assertTrue(Drive.shows(list, "取消收藏"));
		textView(list, "取消收藏").performClick();
		Drive.waitFor(() -> "已取消收藏".equals(Drive.toastText()));
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("favorites/destroy.json")));
	}

	@Test
	public void aRecommendationToAnAllowedCategoryIsListedForNetFriends() {
		ListView list = openFromHome("晚间新闻速览").findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.scrollTo(list, "推荐") && list.findViewById(ResourceIds.recommend_view).hasOnClickListeners());
		list.findViewById(ResourceIds.recommend_view).performClick();
		Drive.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseCataDialog);
		ListView catas = ShadowDialog.getLatestDialog().findViewById(ResourceIds.listView);
		Drive.waitFor(() -> catas.getCount() == 3);
		// 旅行 (sid 2)
		catas.getChildAt(1).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.action).performClick();
		Drive.waitFor(() -> StandInServer.requests().stream().anyMatch(r -> r.contains("recommend.php")));
		Drive.waitForApi();
		ListView friends = OtherListsTest.open(new Intent(list.getContext(), WeiboListAct.class)
				.putExtra("list_type", "netfriendrecommend").putExtra("title", "网友推荐").putExtra("isAdmin", false));
		assertEquals("7", OtherListsTest.ids(friends).get(0));
	}

	@Test
	public void downloadProgressReachesThePictureAndTheFontPrompt() {
		WeiboDetailAct detail = openFromHome("周末去了海边");
		ListView list = detail.findViewById(ResourceIds.listView);
		// 图下完以后再来一次进度广播：进度圈跟着走
		Drive.waitFor(() -> list.findViewWithTag("http://server.example/img/bmiddle/sea1.jpg") != null
				&& list.findViewWithTag("http://server.example/img/bmiddle/sea1.jpg").getVisibility() == View.VISIBLE);
		Intent percent = new Intent("action.download.percent");
		percent.putExtra("url", "http://server.example/img/bmiddle/sea1.jpg");
		percent.putExtra("percent", 0.5f);
		detail.sendBroadcast(percent);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		DownloadCustomView progress = (DownloadCustomView) list.findViewWithTag("http://server.example/img/bmiddle/sea1.jpg_customView");
		assertEquals(0.5f, progress.getProgress(), 0.001f);
		// 图下完了，点它打开看图页，停在这张
		((View) list.findViewWithTag("http://server.example/img/bmiddle/sea1.jpg").getParent()).performClick();
		Intent pictures = shadowOf(detail).getNextStartedActivity();
		while (pictures.getComponent().getClassName().equals(TipAct.class.getName())) {
			pictures = shadowOf(detail).getNextStartedActivity();
		}
		assertEquals(WeiboTouchAct.class.getName(), pictures.getComponent().getClassName());
		assertEquals(0, WeiboTouchAct.pageIndex);
		// 字体下完（进度 1）：详情页问要不要换上新字体
		AppContext.fontItems = new java.util.ArrayList();
		AppContext.fontItems.add(new FontItem(0, "默认字体", "", "", "", "", ""));
		AppContext.fontItems.add(new FontItem(1, "方正兰亭", "", "http://font.example/fzlt.ttf", "fzlt.ttf", "", ""));
		Intent font = new Intent("action.download.percent");
		font.putExtra("url", "http://font.example/fzlt.ttf");
		font.putExtra("percent", 1f);
		detail.sendBroadcast(font);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals("方正兰亭", shadowOf(ask).getMessage().toString());
	}
}
