package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboMsgAct;
import phone.com.mediapad.dialog.WeiboInfoDialog;
import standin.StandInServer;

/** 首页再点首页按钮弹出的账户框 WeiboInfoDialog：未读提示、消息页 WeiboMsgAct、分组 */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogTest {

	MainActivity act;
	WeiboInfoDialog dialog;

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
		act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		act.findViewById(ResourceIds.action_three).performClick();
		dialog = (WeiboInfoDialog) ShadowDialog.getLatestDialog();
	}

	@After
	public void settle() {
		Drive.settle();
	}

	@Test
	public void showsTheUnreadTipAndOpensTheMessages() {
		Drive.waitFor(() -> dialog.findViewById(ResourceIds.new_msg_tip).getVisibility() == View.VISIBLE);
		assertTrue(Drive.shows(dialog.findViewById(ResourceIds.username), "站内读者"));
		dialog.findViewById(ResourceIds.action_three).performClick();
		Intent msg = shadowOf(act).getNextStartedActivity();
		assertEquals(WeiboMsgAct.class.getName(), msg.getComponent().getClassName());
		WeiboMsgAct page = Robolectric.buildActivity(WeiboMsgAct.class, msg).setup().visible().get();
		// 两页建起来时把提到我的和评论的未读数清零
		Map<?, ?> unread = (Map<?, ?>) ((Map<?, ?>) StandInServer.state().get("unread")).get("1000001");
		Drive.waitFor(() -> ((Number) unread.get("mention_status")).longValue() == 0 && ((Number) unread.get("cmt")).longValue() == 0);
		Drive.waitFor(() -> Drive.shows(page.findViewById(ResourceIds.viewPager), "站内读者"));
	}

	@Test
	public void aGroupOpensItsTimeline() {
		ListView groups = dialog.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(groups, "好友"));
		groups.getChildAt(1).findViewById(ResourceIds.name).performClick();
		Intent list = shadowOf(act).getNextStartedActivity();
		assertEquals("group", list.getStringExtra("list_type"));
		assertEquals("3600000000000001", list.getStringExtra("userName"));
	}
}
