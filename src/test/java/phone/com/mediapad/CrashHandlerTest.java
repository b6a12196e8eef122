package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import phone.com.mediapad.helper.CrashHandler;

/** 未捕获的异常交给 MyApp 装上的 CrashHandler，再交给之前的处理器。 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void anUncaughtExceptionReachesThePreviousHandlerOnce() throws Exception {
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		List<Throwable> caught = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			caught.add(e);
			e.printStackTrace();
		});
		// 应用建起时把这时的处理器记作之前的处理器
		((MyApp) RuntimeEnvironment.getApplication()).onCreate();
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

		RuntimeException crash = new RuntimeException("crash on purpose");
		Thread worker = new Thread(() -> {
			throw crash;
		});
		worker.start();
		worker.join();
		assertEquals(1, caught.size());
		assertSame(crash, caught.get(0));
	}
}
