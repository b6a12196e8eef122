package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static phone.com.mediapad.Drive.toastText;
import static phone.com.mediapad.Drive.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.os.Looper;
import android.widget.TextView;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.belvilio.mmutils.share.WeiboShareCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import app.resource.ResourceIds;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ShareInfoDao;
import phone.com.mediapad.helper.ShareConfigHelper;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.act.ShareInputActivity;
import phone.com.mediapad.act.WeiboDetailAct;
import phone.com.mediapad.model.ShareContent;
import phone.com.mediapad.share.InnerWebViewActivity;
import phone.com.mediapad.share.InstapaperLoginAct;
import phone.com.mediapad.share.ShareActivity;
import phone.com.mediapad.share.ShareImageActivity;
import standin.StandInServer;

/** The share screen for each target, with the share config the app server sends. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	static final String TEXT = "今天天气不错";
	static final String LINK = "http://t.cn/share1";

	/** The share config fetched from the app server, as the splash screen fetches it at each start. */
	@Before
	public void fetchShareConfig() {
		Drive.freshServer();
		ShareConfigHelper.fetchShareConfigAsync();
		waitFor(() -> shareItems() == 9);
	}

	@After
	public void settle() {
		Drive.settle();
	}

	static int shareItems() {
		ShareInfoDao dao = new ShareInfoDao(AppContext.context);
		int n = dao.getAll().size();
		dao.closeDb();
		return n;
	}

	static ShareActivity share(int type, String imageUrl) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
		intent.putExtra("title", "示例用户").putExtra("content", TEXT).putExtra("url", LINK)
				.putExtra("imageurl", imageUrl).putExtra("lindid", "3001").putExtra("type", type).putExtra("fromtype", 0);
		ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, intent).setup();
		return controller.get();
	}

	static void send(ShareActivity activity) {
		activity.findViewById(ResourceIds.action_right_container).performClick();
	}

	static List<Map<String, Object>> shareCounts() {
		synchronized (StandInServer.state()) {
			return new java.util.ArrayList<Map<String, Object>>((List<Map<String, Object>>) (List<?>) StandInServer.state().get("sharecounts"));
		}
	}

	@Test
	public void theFetchedConfigHoldsTheDecodedKeys() {
		assertEquals("standin-sina-key", ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey());
		assertEquals("https://api.weibo.com/oauth2/default.html", ShareKeyStore.getInstance(AppContext.context).getSinaRedirectUrl());
		assertEquals("801000001", com.tencent.weibo.sdk.android.a_2.a);
		// the share screens' key check finds the stored keys unchanged, and a code the server does not send changes nothing
		assertFalse(ShareConfigHelper.updateShareKey(2));
		assertFalse(ShareConfigHelper.updateShareKey(16));
	}

	@Test
	public void sinaSignsInThenPostsTheTextAndReportsTheShare() {
		ShareActivity activity = share(0, "");
		assertEquals(TEXT + " " + LINK + "（分享自示例期刊）", activity.contentEdit.getText().toString());
		send(activity);
		waitFor(() -> activity.isFinishing());
		waitFor(() -> !shareCounts().isEmpty());
		assertEquals(TEXT + " " + LINK + "（分享自示例期刊）", StandInServer.postedStatuses().get(0));
		assertEquals("分享成功", toastText());
		assertEquals("3001", shareCounts().get(0).get("mid"));
		assertEquals("2", shareCounts().get(0).get("type"));
	}
	/**
	 * The detail of a status opened from the home timeline, past its first-run tip, once it has resolved its share
	 * link (it does so as it opens; signedIn false: the token is gone by then).
	 */
	static WeiboDetailAct openDetail(boolean signedIn) {
		Drive.signIn();
		Intent tap = WeiboDetailTest.tapOnHome("周末去了海边");
		if (!signedIn) {
			AppConfig.instanceEditor.remove("sina_v2_token").commit();
		}
		WeiboDetailAct detail = Robolectric.buildActivity(WeiboDetailAct.class, tap).setup().visible().get();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		while (shadowOf(detail).getNextStartedActivity() != null) {
		}
		waitFor(() -> !"".equals(ReflectionHelpers.getField(detail, "shareTitle")));
		return detail;
	}

	/** The detail's share sheet, once it has read the share targets. */
	static Dialog shareSheet(WeiboDetailAct detail) {
		detail.findViewById(ResourceIds.share_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** The status's short link, as the server expands it. */
	static String longLink(String shortLink) {
		synchronized (StandInServer.state()) {
			return (String) ((Map<?, ?>) StandInServer.state().get("short_urls")).get(shortLink);
		}
	}

	@Test
	public void aPostTheServerRefusesSaysSoAndStays() {
		StandInServer.expireToken("stand-in-token");
		ShareActivity activity = share(0, "");
		send(activity);
		waitFor(() -> "分享失败".equals(toastText()));
		assertFalse(activity.isFinishing());
		assertTrue(StandInServer.postedStatuses().isEmpty());
	}

	@Test
	public void detailShareDialogOpensTheShareScreenWithTheResolvedLink() {
		WeiboDetailAct detail = openDetail(true);
		Dialog dialog = shareSheet(detail);
		dialog.findViewById(ResourceIds.weibo_detail_share_sina).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("周末去了海边，风景很好。", next.getStringExtra("content"));
		assertEquals("3900000000000002", next.getStringExtra("lindid"));
		assertTrue(longLink(next.getStringExtra("url")).endsWith("/3900000000000002"));
		assertEquals(0, next.getIntExtra("type", -1));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void detailShareToMomentsHandsTheLinkToWeixinAndReportsTheShare() {
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
		WeiboDetailAct detail = openDetail(true);
		int before = com.tencent.mm.sdk.openapi.e.sent.size();
		shareSheet(detail).findViewById(ResourceIds.weibo_detail_share_pengyouquan).performClick();
		waitFor(() -> com.tencent.mm.sdk.openapi.e.sent.size() > before && !shareCounts().isEmpty());
		com.tencent.mm.sdk.openapi.i req = com.tencent.mm.sdk.openapi.e.sent.get(before);
		assertEquals(1, req.c);
		assertEquals("周末去了海边，风景很好。", req.b.title);
		assertTrue(longLink(((com.tencent.mm.sdk.openapi.WXWebpageObject) req.b.mediaObject).webpageUrl).endsWith("/3900000000000002"));
		assertEquals("4", shareCounts().get(0).get("type"));
		assertEquals("3900000000000002", shareCounts().get(0).get("mid"));
	}

	@Test
	public void detailShareWithoutASignedInTokenFindsNoLink() {
		WeiboDetailAct detail = openDetail(false);
		shareSheet(detail).findViewById(ResourceIds.weibo_detail_share_qqzone).performClick();
		waitFor(() -> "获取分享链接失败,请稍后重试".equals(toastText()));
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void qzoneGetsTheLinkTitleAndTextAndTheShareIsCounted() {
		ShareActivity activity = share(9, "http://server.example/img/bmiddle/p1.png");
		int before = com.tencent.tauth.c_2.sharedToQzone.size();
		send(activity);
		waitFor(() -> com.tencent.tauth.c_2.sharedToQzone.size() > before && !shareCounts().isEmpty());
		Bundle sent = com.tencent.tauth.c_2.sharedToQzone.get(before);
		assertEquals(LINK, sent.getString("targetUrl"));
		assertEquals("分享“示例用户”的微博", sent.getString("title"));
		assertEquals("http://server.example/img/bmiddle/p1.png", sent.getString("imageUrl"));
		assertTrue(sent.getString("summary").startsWith(TEXT + " " + LINK));
		assertEquals("1", shareCounts().get(0).get("type"));
		assertEquals("分享成功", toastText());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void qqFriendGetsTheStatusAndLink() {
		ShareActivity activity = share(12, "");
		int before = com.tencent.tauth.c_2.shared.size();
		send(activity);
		waitFor(() -> activity.isFinishing());
		Bundle sent = com.tencent.tauth.c_2.shared.get(before);
		assertEquals(TEXT, sent.getString("title"));
		assertEquals(LINK, sent.getString("targetUrl"));
		assertTrue(sent.getString("summary").startsWith(TEXT + " " + LINK));
		assertTrue(AppConfig.instancePrefs.getString("qq_access_token", "").length() > 0);
	}

	@Test
	public void weixinFriendFromTheShareScreenSendsTheWebpage() {
		ShareActivity activity = share(2, "");
		int before = com.tencent.mm.sdk.openapi.e.sent.size();
		send(activity);
		waitFor(() -> activity.isFinishing() && !shareCounts().isEmpty());
		com.tencent.mm.sdk.openapi.i req = com.tencent.mm.sdk.openapi.e.sent.get(before);
		assertEquals(0, req.c);
		assertEquals(LINK, ((com.tencent.mm.sdk.openapi.WXWebpageObject) req.b.mediaObject).webpageUrl);
		assertTrue(req.b.description.startsWith(TEXT));
		assertEquals("3", shareCounts().get(0).get("type"));
	}

	@Test
	public void tencentWeiboSignsOnThenPostsTheText() {
		ShareActivity activity = share(1, "");
		send(activity);
		waitFor(() -> activity.isFinishing());
		assertEquals(TEXT + " " + LINK + "（分享自示例期刊）", standin.ShareApi.posted("tencent_posts").get(0).get("text"));
		assertEquals("分享成功", toastText());
	}

	@Test
	public void evernoteAsksForTheServiceSignsInAndCreatesTheNote() {
		ShareActivity activity = share(4, "");
		send(activity);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choose).clickOnItem(0);
		Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
		Robolectric.buildActivity(com.evernote.client.oauth.android.EvernoteOAuthActivity.class, signIn).setup();
		shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
		waitFor(() -> activity.isFinishing() && !shareCounts().isEmpty());
		Map<String, Object> note = standin.ShareApi.posted("evernote_notes").get(0);
		assertEquals("app.yinxiang.com", note.get("host"));
		assertEquals("示例用户", note.get("title"));
		assertTrue(((String) note.get("content")).contains(LINK));
		assertEquals("5", shareCounts().get(0).get("type"));
	}

	/** The first WebView under this view. */
	static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void doubanSignsInOnItsPageFetchesTheTokenAndPostsTheLink() {
		ShareActivity activity = share(3, "");
		send(activity);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belvilio.mmutils.share.douban.OAuthDialog);
		Dialog signIn = ShadowDialog.getLatestDialog();
		WebView page = webView(signIn.getWindow().getDecorView());
		assertEquals("https://www.douban.com/service/auth2/auth?client_id=standin-douban-key"
				+ "&redirect_uri=http://app.example/douban_callback&response_type=code", shadowOf(page).getLastLoadedUrl());
		// the page sits in the dialog's frame, the nine-patch asset
		assertTrue(((View) page.getParent()).getBackground() instanceof android.graphics.drawable.NinePatchDrawable);
		// the user signs in on the page, which goes on to the app's redirect address with the code
		shadowOf(page).getWebViewClient().onPageStarted(page, "http://app.example/douban_callback?code=c1", null);
		assertFalse(signIn.isShowing());
		waitFor(() -> activity.isFinishing());
		assertEquals("豆友", AppConfig.instancePrefs.getString("douban_user_name", null));
		Map<String, Object> status = standin.ShareApi.posted("douban_statuses").get(0);
		assertEquals(LINK, status.get("rec_url"));
		assertEquals(TEXT, status.get("rec_title"));
		assertEquals("分享成功", toastText());
	}

	static void logIn(InstapaperLoginAct loginAct, String email, String password) {
		((EditText) loginAct.findViewById(ResourceIds.email_edit)).setText(email);
		((EditText) loginAct.findViewById(ResourceIds.pwd_edit)).setText(password);
		loginAct.findViewById(ResourceIds.login_button).performClick();
	}

	@Test
	public void instapaperSignsInThenSavesTheLinkAndForgetsARejectedAccount() {
		ShareActivity activity = share(6, "");
		send(activity);
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		InstapaperLoginAct loginAct = Robolectric.buildActivity(InstapaperLoginAct.class, login).setup().get();
		logIn(loginAct, "reader-at-example", "secret");
		assertEquals("邮件格式出错,请重新输入", toastText());
		logIn(loginAct, "reader@example.com", "wrong");
		waitFor(() -> "登录失败".equals(toastText()));
		logIn(loginAct, "reader@example.com", "secret");
		waitFor(() -> loginAct.isFinishing() && "登录成功".equals(toastText()));
		assertEquals(Activity.RESULT_OK, shadowOf(loginAct).getResultCode());
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
		waitFor(() -> activity.isFinishing());
		assertEquals("分享成功", toastText());
		Map<String, Object> bookmark = standin.ShareApi.posted("instapaper_bookmarks").get(0);
		assertEquals(LINK, bookmark.get("url"));
		assertEquals(TEXT + " " + LINK + "（分享自示例期刊）", bookmark.get("title"));

		// the account's password changed since: the send fails and the stored account is dropped
		AppConfig.instanceEditor.putString("instapaper_password", "old").commit();
		ShareActivity again = share(6, "");
		send(again);
		waitFor(() -> "分享失败".equals(toastText()));
		assertEquals("", AppConfig.instancePrefs.getString("instapaper_username", ""));
		assertFalse(again.isFinishing());
	}

	@Test
	public void systemShareSendsTheEditedText() {
		ShareActivity activity = share(8, null);
		send(activity);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(TEXT + " " + LINK + "（分享自示例期刊）", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutNetworkNothingIsSent() {
		ShareActivity activity = share(0, "");
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		send(activity);
		assertEquals("网络连接不可用", toastText());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void overLongTextDisablesSending() {
		ShareActivity activity = share(0, "");
		activity.contentEdit.setText(new String(new char[150]).replace('\0', '字'));
		assertEquals("超出 10 (150/140) 个字符", ((TextView) activity.findViewById(ResourceIds.share_content_num)).getText().toString());
		assertFalse(activity.findViewById(ResourceIds.action_right_container).isEnabled());
		// 输入页同样：先写几个字可发，写过 140 字不可发
		ShareInputActivity input = Robolectric.buildActivity(ShareInputActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShareInputActivity.class).putExtra("data_share_type", 0)).setup().get();
		input.textEdit.setText("几个字");
		assertTrue(input.findViewById(ResourceIds.action_right_container).isEnabled());
		input.textEdit.setText(new String(new char[150]).replace('\0', '字'));
		assertFalse(input.findViewById(ResourceIds.action_right_container).isEnabled());
	}

	@Test
	public void shareImageScreenUploadsThePictureWithTheText() {
		Drive.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class).putExtra("content", TEXT)
				.putExtra("type", 0).putExtra("imageurl", "http://server.example/img/large/p2.png").putExtra("lindid", "3002");
		ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
		activity.findViewById(ResourceIds.action_right_container).performClick();
		waitFor(() -> activity.isFinishing() && !shareCounts().isEmpty());
		assertEquals(TEXT, StandInServer.postedStatuses().get(0));
		assertEquals("3002", shareCounts().get(0).get("mid"));

		// 没有图片时只发文字
		ShareImageActivity textOnly = Robolectric.buildActivity(ShareImageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class).putExtra("content", "只有文字")).setup().get();
		textOnly.findViewById(ResourceIds.action_right_container).performClick();
		waitFor(textOnly::isFinishing);
		assertEquals("只有文字", StandInServer.postedStatuses().get(1));
	}

	@Test
	public void twoPostsInARowEachTellTheirOwnCaller() {
		Drive.signIn();
		WeiboHelper helper = new WeiboHelper(Robolectric.buildActivity(Activity.class).setup().get(), null);
		StringBuilder heard = new StringBuilder();
		for (String name : new String[] {"一", "二"}) {
			helper.updateStatus("第" + name + "条", new WeiboShareCallback() {
				public void onSuccess() { heard.append(name); }
				public void onFailure() { heard.append("败"); }
			});
		}
		waitFor(() -> heard.length() == 2);
		assertTrue(heard.toString(), heard.indexOf("一") >= 0 && heard.indexOf("二") >= 0);
	}

	@Test
	public void recommendDialogOpensTheInputScreenWhichPostsToTheMicroblog() {
		Drive.signIn();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new phone.com.mediapad.dialog.ShareDialog(host).showShare(new ShareContent("推荐一个好用的微博客户端", "", ""));
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.share_sina_weibo).performClick();
		Intent next = shadowOf(host).getNextStartedActivity();
		ShareInputActivity input = Robolectric.buildActivity(ShareInputActivity.class, next).setup().get();
		assertEquals("推荐一个好用的微博客户端", input.textEdit.getText().toString());
		input.findViewById(ResourceIds.action_right_container).performClick();
		waitFor(() -> input.isFinishing());
		assertEquals("推荐一个好用的微博客户端下载客户端:http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad",
				StandInServer.postedStatuses().get(0));
	}

	@Test
	public void recommendDialogToWeixinSendsUnderTheConfiguredAppId() {
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new phone.com.mediapad.dialog.ShareDialog(host).showShare(new ShareContent("推荐", "", ""));
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.share_weixin_haoyou).performClick();
		ShareInputActivity input = Robolectric.buildActivity(ShareInputActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		int before = com.tencent.mm.sdk.openapi.e.sent.size();
		input.findViewById(ResourceIds.action_right_container).performClick();
		waitFor(() -> com.tencent.mm.sdk.openapi.e.sent.size() > before);
		assertEquals(0, com.tencent.mm.sdk.openapi.e.sent.get(before).c);
		String appId = ShareKeyStore.getInstance(AppContext.context).getWeixinAppId();
		assertFalse(appId.isEmpty());
		assertEquals(appId, com.tencent.mm.sdk.openapi.e.sentFrom.get(before));
	}

	@Test
	public void recommendDialogWithoutWeixinSaysSo() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new phone.com.mediapad.dialog.ShareDialog(host).showShare(new ShareContent("推荐", "", ""));
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.share_weixin_haoyou).performClick();
		assertEquals("未安装微信", toastText());
		assertEquals(null, shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void innerWebViewLoadsTheUrlAndGoesBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InnerWebViewActivity.class)
				.putExtra("url", "http://news.newsportal.example/iphone_7.html").putExtra("type", "ad").putExtra("udid", "ad1");
		InnerWebViewActivity activity = Robolectric.buildActivity(InnerWebViewActivity.class, intent).setup().get();
		WebView webView = activity.findViewById(ResourceIds.webview);
		assertEquals("http://news.newsportal.example/iphone_7.html", shadowOf(webView).getLastLoadedUrl());
		activity.findViewById(ResourceIds.action_left_container).performClick();
		assertTrue(activity.isFinishing());
	}
}
