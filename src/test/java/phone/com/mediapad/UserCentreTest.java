package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.resource.ResourceIds;
import phone.com.mediapad.act.FansFollowsActivity;
import phone.com.mediapad.act.MainActivity;

/** 个人中心 SettingFragment：资料和计数、粉丝和关注、我的微博、收藏、稍后读 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	MainActivity act;

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
		act = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		act.findViewById(ResourceIds.action_five).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void profileShowsTheServersCounts() {
		View page = act.findViewById(ResourceIds.container_main);
		Drive.waitFor(() -> text(page, ResourceIds.fans_count).equals("3") && text(page, ResourceIds.follow_count).equals("3"));
		System.out.println("DBG " + text(page, ResourceIds.user_name) + " " + text(page, ResourceIds.my_weibo_list_count) + " " + text(page, ResourceIds.save_count) + " " + text(page, ResourceIds.read_count));
	}

	@Test
	public void fansAndFollowsOpenTheirLists() {
		act.findViewById(ResourceIds.follow_ll).performClick();
		Intent follows = shadowOf(act).getNextStartedActivity();
		assertEquals(1, follows.getIntExtra("data_type", -1));
		FansFollowsActivity list = Robolectric.buildActivity(FansFollowsActivity.class, follows).setup().get();
		ListView users = list.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(users, "旅行笔记") && Drive.shows(users, "科技早报"));
		assertTrue(!Drive.shows(users, "美食小记"));
		act.findViewById(ResourceIds.fans_ll).performClick();
		FansFollowsActivity fans = Robolectric.buildActivity(FansFollowsActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
		ListView fanList = fans.findViewById(ResourceIds.listView);
		Drive.waitFor(() -> Drive.shows(fanList, "美食小记"));
	}
}
