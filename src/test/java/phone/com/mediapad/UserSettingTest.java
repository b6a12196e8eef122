package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilio.mmutils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.resource.DrawableIds;
import app.resource.ResourceIds;
import phone.com.mediapad.act.CommentAndRepostAct;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.UserSettingAct;
import phone.com.mediapad.act.WeiboDetailAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import standin.StandInServer;

/** 用户设置：字体、字号、图片模式、背景、缓存 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

	@Before
	public void server() {
		Drive.freshServer();
		// 手机插着 SD 卡启动应用
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		((MyApp) RuntimeEnvironment.getApplication()).onCreate();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	@Test
	public void downloadsAFontAndAppliesIt() throws Exception {
		UserSettingAct act = Robolectric.buildActivity(UserSettingAct.class).setup().get();
		LinearLayout fonts = act.findViewById(ResourceIds.font_container);
		Drive.waitFor(() -> fonts.getChildCount() == 2);
		View row = fonts.findViewWithTag("DejaVu等宽");
		assertNotNull(row);
		row.findViewById(ResourceIds.action).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Drive.waitFor(() -> ShadowDialog.getLatestDialog() != ask);
		AlertDialog use = (AlertDialog) ShadowDialog.getLatestDialog();
		use.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("DejaVu等宽", AppContext.selectedFont);
		assertTrue(new File(AppContext.fontDir, "mono.ttf").length() > 100000);
		assertEquals(View.VISIBLE, row.findViewById(ResourceIds.action).getVisibility());
		assertEquals("", ((TextView) row.findViewById(ResourceIds.progress)).getText().toString());

		// 下次启动 MyApp 恢复这个字体；选回默认字体
		AppContext.typeface = Typeface.DEFAULT;
		((MyApp) RuntimeEnvironment.getApplication()).onCreate();
		assertNotSame(Typeface.DEFAULT, AppContext.typeface);
		fonts.findViewWithTag(AppContext.defaultFont).findViewById(ResourceIds.name).performClick();
		assertEquals(AppContext.defaultFont, AppContext.selectedFont);
		assertSame(AppContext.defaultTypeface, AppContext.typeface);
	}

	@Test
	public void aFailedDownloadLeavesTheFontUnusable() throws Exception {
		((Map<String, Object>) ((List<Object>) StandInServer.state().get("fonts")).get(0)).put("url_bold", "http://api.fontserver.example/missing/mono_bold.ttf");
		UserSettingAct act = Robolectric.buildActivity(UserSettingAct.class).setup().get();
		LinearLayout fonts = act.findViewById(ResourceIds.font_container);
		Drive.waitFor(() -> fonts.getChildCount() == 2);
		View row = fonts.findViewWithTag("DejaVu等宽");
		row.findViewById(ResourceIds.action).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Drive.waitFor(() -> StandInServer.requests().toString().contains("missing/mono_bold.ttf"));
		Thread.sleep(300);
		row.findViewById(ResourceIds.name).performClick();
		assertFalse(new File(AppContext.fontDir, "mono.ttf").exists());
		assertEquals(AppContext.defaultFont, AppContext.selectedFont);
	}

	@Test
	public void sizesImageModeAndBackgroundAreStored() {
		UserSettingAct act = Robolectric.buildActivity(UserSettingAct.class).setup().get();
		act.findViewById(ResourceIds.list_font_size_big).performClick();
		act.findViewById(ResourceIds.detail_font_size_small).performClick();
		act.findViewById(ResourceIds.image_mode_thumb).performClick();
		((View) act.findViewById(ResourceIds.image_mode_small).getParent()).performClick();
		act.findViewById(ResourceIds.weibo_list_bg_black).performClick();
		assertEquals(WeiboDisplaySettings.EIGHT_PX, WeiboDisplaySettings.getWeiboListFontSizeAddedPx());
		assertEquals(WeiboDisplaySettings.ZERO_PX, WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
		assertEquals(2, WeiboDisplaySettings.getListImageMode());
		assertEquals(2, WeiboDisplaySettings.getWeiboListBg());
		// 再打开时选中的一项有高亮
		act = Robolectric.buildActivity(UserSettingAct.class).setup().get();
		assertEquals(DrawableIds.weibo_setting_font_size_yes_bg, Shadows.shadowOf(act.findViewById(ResourceIds.list_font_size_big).getBackground()).getCreatedFromResId());
		assertEquals(DrawableIds.setting_list_image_mode_small, Shadows.shadowOf(act.findViewById(ResourceIds.image_mode_small).getBackground()).getCreatedFromResId());
		assertEquals(DrawableIds.weibo_list_bg_select, Shadows.shadowOf(act.findViewById(ResourceIds.weibo_list_bg_black).getBackground()).getCreatedFromResId());
	}

	@Test
	public void clearingTheCacheShrinksIt() throws Exception {
		File cached = new File(AppContext.imageCacheDir, "big.jpg");
		Files.write(cached.toPath(), new byte[300000]);
		UserSettingAct act = Robolectric.buildActivity(UserSettingAct.class).setup().get();
		TextView size = act.findViewById(ResourceIds.setting_clean_value);
		Drive.waitFor(() -> size.getText().length() > 0);
		String before = size.getText().toString();
		act.findViewById(ResourceIds.clean_container).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Drive.waitFor(() -> !cached.exists() && !size.getText().toString().equals(before));
		assertFalse(cached.exists());
	}

	@Test
	public void feedbackAndJoinUsOpenTheirScreens() {
		Drive.signIn();
		// 主界面启动时问应用服务器的 app_init_android.php，回答里有“加入我们”那条微博的 id
		Robolectric.buildActivity(MainActivity.class).setup();
		Drive.waitFor(() -> !AppConfig.instancePrefs.getString("setup_style_mid", "").isEmpty());
		UserSettingAct act = Robolectric.buildActivity(UserSettingAct.class).setup().get();
		act.findViewById(ResourceIds.feedback_container).performClick();
		Intent feedback = Shadows.shadowOf(act).getNextStartedActivity();
		assertEquals(CommentAndRepostAct.class.getName(), feedback.getComponent().getClassName());
		assertEquals(4, feedback.getIntExtra("CommentAndRepostAct_Type", 0));
		act.findViewById(ResourceIds.joinus_container).performClick();
		Intent join = Shadows.shadowOf(act).getNextStartedActivity();
		assertEquals(WeiboDetailAct.class.getName(), join.getComponent().getClassName());
		assertTrue(join.getBooleanExtra("isStatusEmpty", false));
		ListView status = Robolectric.buildActivity(WeiboDetailAct.class, join).setup().visible().get().findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(status, "加入我们"));
		assertFalse(AppConfig.instancePrefs.getString("joinus_3823561842567855", "").isEmpty());
	}

	@Test
	public void signedOutTheScreenHidesSignOutAndFeedback() {
		UserSettingAct act = Robolectric.buildActivity(UserSettingAct.class).setup().get();
		assertEquals(View.GONE, act.findViewById(ResourceIds.logout_tv).getVisibility());
		assertEquals(View.GONE, act.findViewById(ResourceIds.feedback_container).getVisibility());
	}
}
