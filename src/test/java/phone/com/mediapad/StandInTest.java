package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.belvilio.mmutils.share.WeiboShareCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import phone.com.mediapad.act.LogoActivity;
import phone.com.mediapad.act.StartAdAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StandInTest {

	@Before
	public void server() {
		StandInServer.start();
		StandInServer.reset();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	static String cached(String url) {
		synchronized (AppConfig.lock) {
			JsonCacheDao dao = new JsonCacheDao(AppContext.context);
			String content = dao.getContent(url);
			dao.closeDb();
			return content;
		}
	}

	@Test
	public void theStartupAdIsCachedAndShownOnTheNextStart() throws Exception {
		LogoActivity first = Robolectric.buildActivity(LogoActivity.class).setup().get();
		String adUrl = ReflectionHelpers.getField(first, "adUrl");
		await(() -> cached(adUrl) != null);
		assertTrue(cached(adUrl).contains("\"hideADView\":\"NO\""));
		// 第一次启动也按刚取到的广告去下图；等它下完，和手机上下次启动前一样
		await(() -> LogoActivity.adFinished);

		LogoActivity second = Robolectric.buildActivity(LogoActivity.class).setup().get();
		await(() -> LogoActivity.adFinished);
		assertNotNull(LogoActivity.startupAd.imageUrl);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(second).getNextStartedActivity();
		assertEquals(StartAdAct.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aPostReachesTheServerAndARejectedTokenTheFailurePath() throws Exception {
		String[] result = {null};
		WeiboShareCallback callback = new WeiboShareCallback() {
			public void onSuccess() { result[0] = "ok"; }
			public void onFailure() { result[0] = "failed"; }
		};
		AppConfig.instanceEditor.putString("sina_v2_token", "stand-in-token").putString("sina_v2_userid", "1000001")
				.putLong("sina_v2_expires", System.currentTimeMillis() + 3600000L).commit();
		new WeiboHelper(AppContext.context, new Handler()).updateStatus("来自测试的微博", callback);
		await(() -> result[0] != null);
		assertEquals("ok", result[0]);
		assertTrue(StandInServer.postedStatuses().contains("来自测试的微博"));

		result[0] = null;
		AppConfig.instanceEditor.putString("sina_v2_token", "unknown-token").commit();
		new WeiboHelper(AppContext.context, new Handler()).updateStatus("不会发出", callback);
		await(() -> result[0] != null);
		assertEquals("failed", result[0]);
	}
}
