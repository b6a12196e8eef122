package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilio.mmutils.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.resource.ResourceIds;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ShareInfoDao;
import phone.com.mediapad.helper.ShareConfigHelper;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.share.ShareActivity;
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
		StandInServer.reset();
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
		long end = System.currentTimeMillis() + 8000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(ResourceIds.toast_text)).getText().toString();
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
}
