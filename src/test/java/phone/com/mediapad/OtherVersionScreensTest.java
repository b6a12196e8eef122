package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phone.com.mediapad.Drive.toastText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.resource.ResourceIds;
import phone.com.mediapad.act.EntryVedioAct;
import phone.com.mediapad.act.FeedbackAct;
import phone.com.mediapad.act.FeedbackInputAct;
import phone.com.mediapad.act.LoginAct;
import phone.com.mediapad.act.MessageDetailAct;
import phone.com.mediapad.act.RegUsernameAct;
import phone.com.mediapad.act.ShareSettingAct;
import phone.com.mediapad.act.VideoPlayActivity;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.merge.CommonCell;
import phone.com.mediapad.model.MessageItem;
import standin.StandInServer;
import xiaozhong.phone.com.mediapad.R;

/** The screens of another app version (not reached from the main chain), each started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

	@Before
	public void server() {
		StandInServer.reset();
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 8000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.call());
	}

	static List<Object> table(String name) {
		synchronized (StandInServer.state()) {
			return new java.util.ArrayList<Object>((List<?>) StandInServer.state().get(name));
		}
	}

	@Test
	public void feedbackIsPostedToTheServerWhenLoggedIn() throws Exception {
		AppConfig.instanceEditor.putString("login_cookie", "stand-in-cookie-2_1000001").commit();
		FeedbackAct act = Robolectric.buildActivity(FeedbackAct.class).setup().get();
		((TextView) act.findViewById(ResourceIds.content)).setText("  字太小了  ");
		act.findViewById(R.id.send_button).performClick();
		waitFor(() -> act.isFinishing());
		Map<?, ?> sent = (Map<?, ?>) table("feedback").get(0);
		assertEquals("字太小了", sent.get("content"));
		assertEquals("stand-in-cookie-2_1000001", sent.get("login_cookie"));
		assertEquals("感谢您的反馈", toastText());
	}

	@Test
	public void emptyFeedbackIsNotSentAndLoggedOutOpensLogin() {
		FeedbackAct act = Robolectric.buildActivity(FeedbackAct.class).setup().get();
		act.findViewById(R.id.send_button).performClick();
		Intent login = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());

		AppConfig.instanceEditor.putString("login_cookie", "c").commit();
		act.findViewById(R.id.send_button).performClick();
		assertEquals("内容不能为空", toastText());
		assertTrue(table("feedback").isEmpty());
	}

	@Test
	public void loginWithTheMicroblogAccountStoresTheCookieAndReturnsIt() throws Exception {
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		act.findViewById(R.id.login_sina).performClick();
		waitFor(() -> SessionStore.isLoggedIn());
		assertEquals("stand-in-cookie-2_1000001", AppConfig.instancePrefs.getString("login_cookie", ""));
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(3, shadowOf(act).getResultCode());
		assertEquals("stand-in-cookie-2_1000001", shadowOf(act).getResultIntent().getStringExtra("login_cookie"));
	}

	@Test
	public void registrationIsSentAndADuplicateNameIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegUsernameAct.class)
				.putExtra("phoneNumber", "13800000000").putExtra("certificateNumber", "8848");
		RegUsernameAct act = Robolectric.buildActivity(RegUsernameAct.class, intent).setup().get();
		assertEquals("13800000000", ((TextView) act.findViewById(R.id.username_edit)).getText().toString());
		TextView pwd = act.findViewById(ResourceIds.pwd_edit);
		pwd.setText("abc");
		act.findViewById(R.id.register_summit).performClick();
		assertEquals("密码不能低于6位,请重新输入", toastText());
		assertTrue(table("registered").isEmpty());

		pwd.setText("secret1");
		act.findViewById(R.id.register_summit).performClick();
		waitFor(() -> act.isFinishing());
		Map<?, ?> sent = (Map<?, ?>) table("registered").get(0);
		assertEquals("13800000000", sent.get("username"));
		assertEquals("8848", sent.get("certificate"));

		RegUsernameAct again = Robolectric.buildActivity(RegUsernameAct.class, intent).setup().get();
		((TextView) again.findViewById(ResourceIds.pwd_edit)).setText("secret2");
		again.findViewById(R.id.register_summit).performClick();
		waitFor(() -> "用户名已存在".equals(toastText()));
		assertFalse(again.isFinishing());
		assertTrue(again.findViewById(R.id.register_summit).isClickable());
	}

	@Test
	public void shareSettingsBindTheMicroblogAccount() throws Exception {
		ActivityController<ShareSettingAct> controller = Robolectric.buildActivity(ShareSettingAct.class).setup();
		ShareSettingAct act = controller.get();
		CommonCell sina = act.findViewById(ResourceIds.sina_cell);
		TextView sinaText = sina.findViewById(ResourceIds.right_text);
		assertEquals("微博未绑定", sinaText.getText().toString());
		assertEquals(View.VISIBLE, sinaText.getVisibility());
		assertEquals("未登录", ((TextView) act.findViewById(ResourceIds.douban_cell).findViewById(ResourceIds.right_text)).getText().toString());

		sina.findViewById(ResourceIds.container).performClick();
		waitFor(() -> WeiboHelper.isTokenValid() && !WeiboHelper.getUsername().isEmpty());
		controller.pause().resume();
		assertEquals(WeiboHelper.getUsername() + " 已登录", sinaText.getText().toString());

		// 再点一次解除绑定
		sina.findViewById(ResourceIds.container).performClick();
		assertFalse(WeiboHelper.isTokenValid());
		assertEquals("微博未绑定", sinaText.getText().toString());
	}

	@Test
	public void messageDetailShowsTheMessageAndDeleteReportsBack() {
		MessageItem item = new MessageItem();
		item.type = "3";
		item.subject = "系统通知";
		item.body = "欢迎使用";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailAct.class)
				.putExtra("message_detail_data", item);
		MessageDetailAct act = Robolectric.buildActivity(MessageDetailAct.class, intent).setup().get();
		assertEquals("系统通知\n欢迎使用", ((TextView) act.findViewById(R.id.detail)).getText().toString());
		act.findViewById(ResourceIds.delete).performClick();
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
	}

	@Test
	public void feedbackInputShowsItsFieldsAndTheTitleBackCloses() {
		FeedbackInputAct act = Robolectric.buildActivity(FeedbackInputAct.class).setup().get();
		assertEquals(View.VISIBLE, act.findViewById(R.id.feedback_content).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.feedback_contact).getVisibility());
		act.findViewById(ResourceIds.action_left_container).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void videoPlaysTheUrlAndHidesTheSpinnerWhenPrepared() {
		String url = "http://server.example/video/clip.mp4";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("url", url);
		VideoPlayActivity act = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().visible().get();
		VideoView video = act.findViewById(ResourceIds.videoView);
		assertEquals(url, shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		// 播放器准备好时
		shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
		assertEquals(View.GONE, act.findViewById(ResourceIds.progress).getVisibility());
		act.findViewById(ResourceIds.action_left_container).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void videoPageLoadsTheUrlAndOffersTheFlashPlayer() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryVedioAct.class)
				.putExtra("url", "http://tech.newsportal.example/video_7.html");
		EntryVedioAct act = Robolectric.buildActivity(EntryVedioAct.class, intent).setup().get();
		WebView web = act.findViewById(ResourceIds.entry_content);
		assertEquals("http://tech.newsportal.example/video_7.html", shadowOf(web).getLastLoadedUrl());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		act.findViewById(ResourceIds.entry_refresh).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		act.findViewById(ResourceIds.entry_back).performClick();
		assertTrue(act.isFinishing());
	}
}
