package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.os.Looper;
import android.widget.TextView;

import com.belvilio.mmutils.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

	/**
	 * The share config as the app server sends it, stored as ShareConfigFetcher stores it (the fetcher's own https
	 * request through Apache HttpClient cannot run under Robolectric: android-all's SSLSocketFactory shadows it).
	 */
	@Before
	public void storeShareConfig() throws Exception {
		Drive.freshServer();
		java.net.URLConnection c = new java.net.URL("https://api.sharecfg.example/api_share.php").openConnection();
		String json = new String(c.getInputStream().readAllBytes(), "UTF-8");
		ShareInfoDao dao = new ShareInfoDao(AppContext.context);
		dao.replaceAll(phone.com.mediapad.helper.JsonParser.parseShareAccounts(json));
		dao.closeDb();
		assertEquals(9, shareItems());
	}

	static int shareItems() {
		ShareInfoDao dao = new ShareInfoDao(AppContext.context);
		int n = dao.getAll().size();
		dao.closeDb();
		return n;
	}

	static void waitFor(BooleanSupplier condition) {
		Drive.waitFor(condition);
	}

	static String toastText() {
		return Drive.toastText();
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
	public void shareKeysComeDecodedFromTheStoredConfig() {
		assertTrue(ShareConfigHelper.updateShareKey(2));
		assertEquals("standin-sina-key", ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey());
		assertEquals("https://api.weibo.com/oauth2/default.html", ShareKeyStore.getInstance(AppContext.context).getSinaRedirectUrl());
		assertTrue(ShareConfigHelper.updateShareKey(5));
		assertEquals("801000001", com.tencent.weibo.sdk.android.a_2.a);
		// unchanged keys report no change, and a code the server does not send changes nothing
		assertFalse(ShareConfigHelper.updateShareKey(2));
		assertFalse(ShareConfigHelper.updateShareKey(16));
	}

	@Test
	public void sinaSignsInThenPostsTheTextAndReportsTheShare() {
		ShareActivity activity = share(0, "");
		assertEquals(TEXT + " " + LINK + "（分享自微博阅读）", activity.contentEdit.getText().toString());
		send(activity);
		waitFor(() -> activity.isFinishing());
		waitFor(() -> !shareCounts().isEmpty());
		assertEquals(TEXT + " " + LINK + "（分享自微博阅读）", StandInServer.postedStatuses().get(0));
		assertEquals("分享成功", toastText());
		assertEquals("3001", shareCounts().get(0).get("mid"));
		assertEquals("2", shareCounts().get(0).get("type"));
	}
	/** The detail of a status opened from the home timeline, past its first-run tip. */
	static WeiboDetailAct openDetail() {
		WeiboDetailAct detail = WeiboDetailTest.openFromHome("周末去了海边");
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		while (shadowOf(detail).getNextStartedActivity() != null) {
		}
		return detail;
	}

	@Test
	public void detailShareWithoutASignedInTokenFindsNoLink() {
		Drive.signIn();
		WeiboDetailAct detail = openDetail();
		AppConfig.instanceEditor.remove("sina_v2_token").commit();
		detail.findViewById(ResourceIds.share_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.weibo_detail_share_qqzone).performClick();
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
		assertEquals(TEXT + " " + LINK + "（分享自微博阅读）", standin.ShareApi.posted("tencent_posts").get(0).get("text"));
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

	@Test
	public void doubanPostsTheLinkWithTheStoredToken() throws Exception {
		ShareConfigHelper.updateShareKey(1);
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://www.douban.com/service/auth2/token").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write("client_id=standin-douban-key&code=c1&grant_type=authorization_code".getBytes("UTF-8"));
		com.belvilio.mmutils.share.douban.DoubanToken token = com.belvilio.mmutils.share.douban.DoubanApi.parseToken(
				new String(c.getInputStream().readAllBytes(), "UTF-8"));
		AppConfig.instanceEditor.putString("douban_access_token", token.getAccessToken()).putString("douban_user_id", token.getUserId())
				.putLong("douban_expires_in", token.getExpiresIn()).putString("douban_refresh_token", token.getRefreshToken()).commit();
		ShareActivity activity = share(3, "");
		send(activity);
		waitFor(() -> activity.isFinishing());
		Map<String, Object> status = standin.ShareApi.posted("douban_statuses").get(0);
		assertEquals(LINK, status.get("rec_url"));
		assertEquals(TEXT, status.get("rec_title"));
		assertEquals("分享成功", toastText());
	}

	@Test
	public void instapaperAsksForTheAccountAndChecksTheEmail() {
		ShareActivity activity = share(6, "");
		send(activity);
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		InstapaperLoginAct loginAct = Robolectric.buildActivity(InstapaperLoginAct.class, login).setup().get();
		((EditText) loginAct.findViewById(ResourceIds.email_edit)).setText("reader-at-example");
		((EditText) loginAct.findViewById(ResourceIds.pwd_edit)).setText("secret");
		loginAct.findViewById(ResourceIds.login_button).performClick();
		assertEquals("邮件格式出错,请重新输入", toastText());
		assertFalse(loginAct.isFinishing());
	}

	@Test
	public void systemShareSendsTheEditedText() {
		ShareActivity activity = share(8, null);
		send(activity);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(TEXT + " " + LINK + "（分享自微博阅读）", sent.getStringExtra(Intent.EXTRA_TEXT));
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
