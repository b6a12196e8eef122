package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phone.com.mediapad.PushNoticeTest.waitFor;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.dialog.FinishingAlertDialog;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import standin.StandInServer;

/** 主界面启动时检查更新：更新对话框，下载（进度），校验签名，安装；强制更新；以后再说；无 SD 卡、地址错误。 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	private Application app;

	@Before
	public void setUp() {
		StandInServer.reset();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 安装时系统授予清单里的普通权限；已登录（替身服务器认可的令牌）
		shadowOf(app).grantPermissions("android.permission.GET_PACKAGE_SIZE");
		AppConfig.instanceEditor.putString("sina_v2_token", "stand-in-token").putString("sina_v2_userid", "1000001")
				.putLong("sina_v2_expires", System.currentTimeMillis() + 86400000L).commit();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	@Test
	public void aNewerVersionShowsTheDialogAndUpdateDownloadsWithProgress() throws Exception {
		StandInServer.setUpdate("9.9", "2");
		Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog(), 5000);
		assertEquals("修复了一些问题",
				((TextView) dialog.findViewById(ResourceIds.update_alert_text)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(ResourceIds.update_version)).getText().toString().contains("9.9"));
		// 对话框是暗底，字要亮
		assertTrue(Color.luminance(((TextView) dialog.findViewById(ResourceIds.update_alert_text)).getCurrentTextColor()) > 0.5f);

		ProgressDialog progress = download(dialog);
		assertTrue(StandInServer.requests().contains("GET stats.example/download/app.apk"));
		assertEquals("请稍候…  100%",
				((TextView) progress.findViewById(android.R.id.message)).getText().toString());
		// 替身服务器的包没有应用的签名：不安装
		assertEquals("下载失败，请稍后再试", waitFor(() -> ShadowToast.getTextOfLatestToast(), 2000));
		assertEquals(null, installer());
	}

	@Test
	public void versionsCompareByTheirNumberedParts() throws Exception {
		// 10.0 比本机的 1.0 新；去掉点再补零，两者都是 100
		StandInServer.setUpdate("10.0", "2");
		Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog(), 5000);
		assertTrue(((TextView) dialog.findViewById(ResourceIds.update_version)).getText().toString().contains("10.0"));
	}

	@Test
	public void aForcedUpdateInstallsAPackageSignedLikeTheAppAndClosesAfterTheInstaller() throws Exception {
		StandInServer.setUpdate("9.9", "3");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog(), 5000);
		assertTrue(dialog instanceof FinishingAlertDialog);
		// 主机的部分：装在手机上的应用与下载的包同一签名（包名里带下载时的毫秒数）
		Signature signature = new Signature("0a0b0c0d");
		PackageManager pm = app.getPackageManager();
		shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {signature};
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = new Signature[] {signature};
		String prefix = Environment.getExternalStorageDirectory() + File.separator + "app";
		for (long t = System.currentTimeMillis(), end = t + 20000; t < end; t++) {
			shadowOf(pm).setPackageArchiveInfo(prefix + t + ".apk", archive);
		}

		download(dialog);
		Intent install = waitFor(() -> installer(), 2000);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).isFile());
		// 安装程序启动前记下：从安装程序回来时主界面关闭
		assertTrue(((FinishingAlertDialog) dialog).dismissable);
		assertEquals(install.getData().getPath(), ((FinishingAlertDialog) dialog).file.getPath());
		controller.pause().stop().restart();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void exitOnTheForcedUpdateClosesTheMainScreen() throws Exception {
		StandInServer.setUpdate("9.9", "3");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog(), 5000);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertTrue(app.getSharedPreferences("setting", Context.MODE_PRIVATE).contains("update_alert_date"));
	}

	@Test
	public void laterPostponesAnOptionalPrompt() throws Exception {
		StandInServer.setUpdate("9.9", "1");
		Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog(), 5000);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> checks() == 2 ? true : null, 5000);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theDownloadReportsAMissingCardAndAnAddressThatIsNoNetworkAddress() throws Exception {
		StandInServer.setUpdate("9.9", "2");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Robolectric.buildActivity(MainActivity.class).setup();
		download(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog(), 5000));
		assertEquals("无法读取到SD卡,下载失败", waitFor(() -> ShadowToast.getTextOfLatestToast(), 2000));

		StandInServer.setUpdateUrl("ftp://stats.example/download/app.apk");
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		Robolectric.buildActivity(MainActivity.class).setup();
		download(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first
				? ShadowAlertDialog.getLatestAlertDialog() : null, 5000));
		assertEquals("下载地址有误", ShadowToast.getTextOfLatestToast());
	}

	/** Presses the update button and waits until the progress dialog closes. */
	private static ProgressDialog download(AlertDialog dialog) throws Exception {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> progress.isShowing() ? null : true, 5000);
		return progress;
	}

	/** The installer's intent among the activities started so far, or null. */
	private Intent installer() {
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
			if (Intent.ACTION_VIEW.equals(i.getAction())) {
				return i;
			}
		}
		return null;
	}

	private static int checks() {
		int n = 0;
		for (String r : StandInServer.requests()) {
			n += r.contains("/app_init_android.php") ? 1 : 0;
		}
		return n;
	}
}
