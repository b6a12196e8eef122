package phone.com.mediapad;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import app.resource.ResourceIds;

import standin.StandInServer;

/**
 * 像手机一样启动应用：找到 MAIN/LAUNCHER 的 Activity，启动它，再跟着应用打开的每个 Activity，
 * 打印每屏显示的内容，并把每屏存成 target/screens/ 下的 PNG。
 * mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = new JUnitCore().run(Request.method(Start.class, "launch"));
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		StandInServer.start();
		// 像安装到一部插着 SD 卡的手机上：清单里申请的权限已授予
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
		Drive.freshServer();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		Intent next = new Intent(main).setClassName(main.getPackage(), found.get(0).activityInfo.name);
		for (int screen = 1; next != null && screen <= 5; screen++) {
			Class<? extends Activity> cls;
			try {
				cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				System.out.println("== next screen " + next.getComponent().getClassName() + " is not in the build");
				return;
			}
			Activity activity = Robolectric.buildActivity(cls, next).setup().visible().get();
			Thread.sleep(1000);
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			show(activity, screen);
			next = Shadows.shadowOf(activity).getNextStartedActivity();
			// 第一次打开没有登录：像用户一样登录（菜单键亮出工具栏，进“分类”，点登录面板），再回首页
			View login = activity.findViewById(ResourceIds.login_button);
			if (next == null && login != null && login.isShown()) {
				System.out.println("== sign in: menu key, 分类, the login panel, then 首页");
				activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
				activity.findViewById(ResourceIds.action_one).performClick();
				settle(1000);
				for (View panel : activity.getWindow().getDecorView().getTouchables()) {
					if (panel.getId() == ResourceIds.login_container && panel.isShown()) {
						panel.performClick();
					}
				}
				settle(3000);
				activity.findViewById(ResourceIds.action_three).performClick();
				settle(3000);
				show(activity, ++screen);
				next = Shadows.shadowOf(activity).getNextStartedActivity();
			}
		}
		// 系统的事：应用启动的服务由系统创建，服务发的通知显示在通知栏
		Thread.sleep(3000);
		Intent started;
		while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(started, 0);
			System.out.println("== service " + service.serviceInfo.name);
			Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), started).create()
					.startCommand(0, 1);
		}
		NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 50 && Shadows.shadowOf(notices).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(100);
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		for (Notification notice : Shadows.shadowOf(notices).getAllNotifications()) {
			System.out.println("== notification: " + notice.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
					+ notice.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}

	/** 让后台线程和主线程的消息走 millis 毫秒 */
	static void settle(int millis) throws Exception {
		for (int i = 0; i < millis / 100; i++) {
			Thread.sleep(100);
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static void show(Activity activity, int screen) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== screen " + screen + ": " + activity.getClass().getName());
		print(root, "  ");
		int w = 720, h = 1280;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  -> " + png.getPath());
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() > 0 ? idName(view) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + id + ": " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "ImageView" + id + ": picture " + ((ImageView) view).getDrawable().getIntrinsicWidth()
					+ "x" + ((ImageView) view).getDrawable().getIntrinsicHeight());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}

	static String idName(View view) {
		try {
			return " #" + view.getResources().getResourceEntryName(view.getId());
		} catch (Exception e) {
			return "";
		}
	}
}
