package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.List;

import app.resource.ResourceIds;
import phone.com.mediapad.act.LogoActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.database.DbConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void myAppFillsTheSharedStateOnStart() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApp);
		assertSame(app, AppContext.context);
		assertEquals("belvilio_phone.db", DbConfig.DB_NAME);
		assertNotNull(AppConfig.instancePrefs);
		assertEquals("xiaozhong.phone.com.mediapad", AppConfig.packageName);
		// 720 设计宽度铺满屏幕宽度
		assertEquals(AppConfig.screenWidth, Dimens.dimenA);
		assertEquals(Math.max(1, (int) (100f * AppConfig.screenWidth / 720)), Dimens.dimenC);
		// 没有选过字体时用默认字体
		assertEquals(AppContext.defaultFont, AppContext.selectedFont);
		assertSame(Typeface.DEFAULT, AppContext.typeface);
		assertTrue(new File(AppContext.fontDir).isDirectory());
		assertTrue(AppContext.flagC && AppContext.flagL);
	}

	@Test
	public void aFontWhoseFileIsMissingFallsBackToTheDefault() {
		AppConfig.instanceEditor.putString("selected_font", "方正").putString("selected_fontname", "fz").commit();
		((MyApp) RuntimeEnvironment.getApplication()).onCreate();
		assertEquals(AppContext.defaultFont, AppContext.selectedFont);
		assertSame(Typeface.DEFAULT, AppContext.typeface);
	}

	@Test
	public void logoActivityShowsTheSplashAndAddsTheShortcutOnce() {
		LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
		ImageView logo = activity.findViewById(ResourceIds.logo_image);
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertNotNull(logo.getDrawable());
		assertEquals(View.GONE, activity.findViewById(ResourceIds.logo_center).getVisibility());
		assertTrue(AppConfig.instancePrefs.getBoolean("shortcut_flag", false));
		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());

		Robolectric.buildActivity(LogoActivity.class).setup();
		assertEquals(sent.size(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
	}
}
