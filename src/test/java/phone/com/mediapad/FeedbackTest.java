package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belvilio.mmutils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.resource.ResourceIds;
import phone.com.mediapad.act.WeiboFeedbackAct;
import standin.StandInServer;

/** 意见反馈 WeiboFeedbackAct：发到应用服务器的 user_feedback.php */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	WeiboFeedbackAct act;

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
		act = Robolectric.buildActivity(WeiboFeedbackAct.class).setup().visible().get();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	void send(String text) {
		((EditText) act.findViewById(ResourceIds.text)).setText(text);
		act.findViewById(ResourceIds.submit).performClick();
	}

	@Test
	public void feedbackReachesTheServer() {
		AppConfig.instanceEditor.putString("login_cookie", "cookie-1000001").commit();
		send("字体再大一点就好了");
		Drive.waitFor(act::isFinishing);
		assertEquals("提交成功，谢谢您的反馈", Drive.toastText());
		List<?> feedback = (List<?>) StandInServer.state().get("feedback");
		Map<?, ?> sent = (Map<?, ?>) feedback.get(feedback.size() - 1);
		assertEquals("字体再大一点就好了", sent.get("content"));
		assertEquals("cookie-1000001", sent.get("login_cookie"));
	}

	@Test
	public void emptyTextIsNotSent() {
		AppConfig.instanceEditor.putString("login_cookie", "cookie-1000001").commit();
		send("   ");
		assertEquals("请输入反馈内容", Drive.toastText());
		assertTrue(((List<?>) StandInServer.state().get("feedback")).isEmpty());
	}

	@Test
	public void withoutTheAppServerLoginItAsksToSignIn() {
		AppConfig.instanceEditor.remove("login_cookie").commit();
		send("你好");
		assertEquals("请先登录", Drive.toastText());
	}
}
