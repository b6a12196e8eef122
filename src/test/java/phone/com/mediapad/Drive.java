package phone.com.mediapad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilio.mmutils.AppConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.resource.ResourceIds;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ClickThrottle;
import standin.StandInServer;

/** 测试里替用户和手机做的事：登录、等后台线程、拖动、读提示 */
final class Drive {
	private Drive() {
	}

	/** 服务器回到种子数据；安装时系统授予清单里的普通权限 */
	static void freshServer() {
		StandInServer.reset();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.GET_PACKAGE_SIZE");
		// 手机上的 ActivityThread 有系统 Context，Robolectric 的没有；LocalActivityManager（个人中心里嵌的设置页）启动时要用
		// ClickThrottle 按真钟丢掉上一次点按后 500 ms 内的点按；上个测试的点按还记在它的静态字段里，新装的应用没有
		ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", 0L);
		// 字体列表也记在静态字段里（连同下载进度）；新装的应用没有
		AppContext.fontItems = null;
		ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext",
				RuntimeEnvironment.getApplication().getBaseContext());
		// 它还要问包管理器 SDK 沙盒的包名，Robolectric 的包管理器不答：替它答手机上的名字
		Object pmWrapper = RuntimeEnvironment.getApplication().getBaseContext().getPackageManager();
		Object pm = ReflectionHelpers.getField(pmWrapper, "mPM");
		if (!Proxy.isProxyClass(pm.getClass()) || !(Proxy.getInvocationHandler(pm) instanceof SandboxName)) {
			ReflectionHelpers.setField(pmWrapper, "mPM", Proxy.newProxyInstance(
					pm.getClass().getClassLoader(), pm.getClass().getInterfaces(), new SandboxName(pm)));
		}
	}

	/**
	 * 手机上进程一起来就有运行时装的未捕获异常处理器（记下崩溃）；Robolectric 在同一进程里为每个测试重建应用，
	 * 建应用前先装回这样一个，应用的 CrashHandler 才把它记作之前的处理器（见 META-INF/services）
	 */
	public static final class PhoneRuntime implements TestEnvironmentLifecyclePlugin {
		@Override
		public void onSetupApplicationState() {
			Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
		}
	}

	/** 包管理器的代理：只答 getSdkSandboxPackageName，别的照原样转 */
	static final class SandboxName implements InvocationHandler {
		final Object pm;

		SandboxName(Object pm) {
			this.pm = pm;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getName().equals("getSdkSandboxPackageName")) {
				return "com.android.sdksandbox";
			}
			try {
				return method.invoke(pm, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}

	/** 存下替身服务器认可的令牌，和登录后一样 */
	static void signIn() {
		AppConfig.instanceEditor.putString("sina_v2_token", "stand-in-token").putString("sina_v2_userid", "1000001")
				.putLong("sina_v2_expires", System.currentTimeMillis() + 86400000L).commit();
	}

	/** 一边跑主线程的消息（时钟每次走 20 毫秒）一边等，最多 20 秒 */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** 等应用经 SDK 发出的请求都有了回答，回答也在主线程上交给了应用 */
	static void waitForApi() {
		// 主线程刚开的请求线程要过一会儿才进到 SDK 里，先让它们走到那儿
		sleep(50);
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(Drive::askingTheApi));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * 等应用的后台线程都做完，它们交给主线程的消息也都跑完（到点的，不拨时钟）。每个测试结束前都调：不然它们落进下一个
	 * 测试，在 Robolectric 为它建应用时碰已经拆掉的界面
	 */
	static void settle() {
		long end = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// 刚开的线程过一会儿才进到应用的代码里
			sleep(20);
		} while ((!working().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
		assertTrue("still working: " + working(), working().isEmpty());
	}

	/** 正在跑应用（或替身 SDK）的代码的线程 */
	static List<String> working() {
		List<String> names = new ArrayList<String>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (working(t)) {
				names.add(t.getName());
			}
		}
		return names;
	}

	/** 应用（或替身 SDK）的代码正在这个线程上跑 */
	static boolean working(Thread t) {
		if (t == Thread.currentThread()) {
			return false;
		}
		boolean app = false;
		for (StackTraceElement e : t.getStackTrace()) {
			String c = e.getClassName();
			// 不算的两个：每次应用启动都开的，睡 5 秒后只登记推送服务的启动；分类页的，每 5 分钟换一次格子的底图
			if (c.equals("phone.com.mediapad.DelayedServiceStarter") || c.equals("phone.com.mediapad.timeline.CataRefreshTask")) {
				return false;
			}
			app |= c.startsWith("phone.com.") || c.startsWith("com.belvilio.") || c.startsWith("com.sina.")
					|| c.startsWith("com.tencent.") || c.startsWith("com.evernote.") || c.startsWith("org.taldetix.")
					|| c.startsWith("org.io.");
		}
		return app;
	}

	/** 这个线程在等 SDK 的一个请求的回答 */
	static boolean askingTheApi(Thread t) {
		for (StackTraceElement e : t.getStackTrace()) {
			if (e.getClassName().startsWith("com.sina.weibo.sdk.openapi.AbsOpenAPI")) {
				return true;
			}
		}
		return false;
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** 别的客户端往服务器发一条微博 */
	static void postStatus(String text) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("https://api.weibo.com/2/statuses/update.json").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("access_token=stand-in-token&status=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
		}
		assertTrue(c.getResponseCode() == 200);
	}

	/** 手指在 view 上从 fromY 竖直拖到 toY */
	static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, toY, 0));
	}

	/** 把列表一行行往下翻，直到显示出这段字；翻到底也没有就回到顶上，返回 false */
	static boolean scrollTo(android.widget.ListView list, String text) {
		for (int p = 0; p < list.getCount(); p++) {
			list.setSelection(p);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (shows(list, text)) {
				return true;
			}
		}
		list.setSelection(0);
		return false;
	}

	/** 手指一甩翻到列表底，停下时列表向它的滚动监听报告 SCROLL_STATE_IDLE，和平台一样 */
	static void flingToEnd(android.widget.ListView list) throws Exception {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		java.lang.reflect.Field f = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		((android.widget.AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list,
				android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** 最近一个 CustomToast 的字 */
	static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(ResourceIds.toast_text)).getText().toString();
	}

	/** 子孙里有没有显示这段字的 TextView */
	static boolean shows(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
