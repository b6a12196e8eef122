package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resource.ResourceIds;
import phone.com.mediapad.act.EntryHrefAct;
import phone.com.mediapad.helper.AppUpdateHelper;
import phone.com.mediapad.merge.TitleBar;

@RunWith(RobolectricTestRunner.class)
public class EntryHrefTest {

	/** The intent that AppUpdateHelper.openEntryHref starts from a screen. */
	static Intent opened(String url, String title) {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		AppUpdateHelper.openEntryHref(from, url, title);
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void aLinkOpensInTheInAppPageWithItsTitle() {
		Intent intent = opened("http://tech.newsportal.example/iphone_42.html", "网页");
		EntryHrefAct act = Robolectric.buildActivity(EntryHrefAct.class, intent).setup().get();
		WebView web = act.findViewById(ResourceIds.entry_content);
		assertEquals("http://tech.newsportal.example/iphone_42.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("网页", ((TitleBar) act.findViewById(ResourceIds.title)).getTitleView().getText().toString());
		assertEquals(View.VISIBLE, act.findViewById(ResourceIds.progressbar).getVisibility());
		assertEquals(View.GONE, act.findViewById(ResourceIds.pdf_container).getVisibility());

		// 刷新重新载入; 没有历史时返回关闭页面
		act.findViewById(ResourceIds.entry_refresh).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		act.findViewById(ResourceIds.entry_back).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void anEmptyLinkOpensNothing() {
		assertEquals(null, opened("", "网页"));
	}

	@Test
	public void theUserWeiboBranchLooksTheUserUpAndOpensTheirPage() {
		new StatusActionsTest().signIn();
		StatusActionsTest.homeList();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryHrefAct.class)
				.putExtra("showUserWeibo", true).putExtra("userName", "科技早报");
		EntryHrefAct act = Robolectric.buildActivity(EntryHrefAct.class, intent).setup().get();
		assertEquals("科技早报", ((TitleBar) act.findViewById(ResourceIds.title)).getTitleView().getText().toString());
		WebView web = act.findViewById(ResourceIds.entry_content);
		Drive.waitFor(() -> "http://m.weibo.cn/u/1000003".equals(shadowOf(web).getLastLoadedUrl()));
	}
}
