package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.TipAct;
import phone.com.mediapad.act.WeiboDetailAct;

/** 微博详情：从首页时间线点开一条微博 */
@RunWith(RobolectricTestRunner.class)
public class WeiboDetailTest {

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
	}

	/** 显示这段字的 TextView */
	static TextView textView(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = textView(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 打开首页，点时间线上显示这段字的微博，建起它启动的详情页 */
	static WeiboDetailAct openFromHome(String text) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView list = main.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.scrollTo(list, text));
		textView(list, text).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(WeiboDetailAct.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(WeiboDetailAct.class, next).setup().visible().get();
	}

	@Test
	public void aRepostOpensWithTheOriginalItsPictureAndCounts() {
		WeiboDetailAct detail = openFromHome("值得一看");
		ListView list = detail.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.scrollTo(list, "评论 "));
		assertTrue(Drive.shows(list, "转发 0"));
		list.setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(Drive.shows(list, "值得一看"));
		assertTrue(Drive.shows(list, "示例频道"));
		// 原微博：作者、正文、被转发次数
		assertTrue(Drive.shows(list, "科技早报"));
		assertTrue(Drive.shows(list, "新款平板发布"));
		assertTrue(Drive.shows(list, "次转发"));
		// 首行、原微博的一张图、末行
		assertEquals(3, list.getAdapter().getCount());
		// 第一次打开详情时盖上一层提示，点一下关掉
		Intent tip = shadowOf(detail).getNextStartedActivity();
		assertEquals(TipAct.class.getName(), tip.getComponent().getClassName());
		TipAct tipAct = Robolectric.buildActivity(TipAct.class, tip).setup().get();
		assertNotNull(((android.widget.ImageView) tipAct.findViewById(ResourceIds.logo_center)).getDrawable());
		tipAct.findViewById(ResourceIds.logo_center).performClick();
		assertTrue(tipAct.isFinishing());
	}
}
