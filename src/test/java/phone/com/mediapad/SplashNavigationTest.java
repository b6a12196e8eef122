package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.resource.ResourceIds;
import phone.com.mediapad.act.LogoActivity;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.StartAdAct;
import standin.StandInServer;

/** 从闪屏到主界面：LogoNavigateRunnable、StartAdLaunchMainRunnable */
@RunWith(RobolectricTestRunner.class)
public class SplashNavigationTest {

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	@Test
	public void splashOpensMainActivityAfterItsDelayWhenNoAdIsDue() {
		StandInServer.setAdDue(false);
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(logo).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, next).setup().visible();
	}

	@Test
	public void startAdShowsTheAdThenOpensMainActivityAfterItsDuration() {
		StandInServer.setAdDue(true);
		// 第一次启动取到广告、下好图；下次启动闪屏之后打开广告页
		Robolectric.buildActivity(LogoActivity.class).setup().visible();
		Drive.waitFor(() -> LogoActivity.startupAd != null && LogoActivity.adFinished);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		LogoActivity second = Robolectric.buildActivity(LogoActivity.class).setup().visible().get();
		Drive.waitFor(() -> LogoActivity.adFinished);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent shown = shadowOf(second).getNextStartedActivity();
		assertEquals(StartAdAct.class.getName(), shown.getComponent().getClassName());
		StartAdAct ad = Robolectric.buildActivity(StartAdAct.class, shown).setup().visible().get();
		ImageView image = ad.findViewById(ResourceIds.ad_image);
		Drive.waitFor(() -> image.getDrawable() != null);
		// 广告时长 displayTime = 3 秒
		assertNull(shadowOf(ad).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(ad).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backOnTheAdScreenOpensNothingLater() {
		ActivityController<StartAdAct> controller = Robolectric.buildActivity(StartAdAct.class).setup().visible();
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
