package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MessageAct;
import phone.com.mediapad.act.MessageDetailAct;
import phone.com.mediapad.model.MessageItem;
import standin.StandInServer;
import xiaozhong.phone.com.mediapad.R;

/** 另一版本的消息页，由它的 Intent 启动：消息从服务器来，分页，点开详情，删除，下拉刷新 */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

	@Before
	public void server() {
		Drive.freshServer();
	}

	static long messageRequests() {
		return StandInServer.requests().stream().filter(r -> r.contains("api.reader.example/api_app_user.php")).count();
	}

	@Test
	public void messagesComeFromTheServerPageByPage() throws Exception {
		MessageAct act = Robolectric.buildActivity(MessageAct.class).setup().visible().get();
		ListView list = act.findViewById(R.id.listview);
		Drive.waitFor(() -> list.getAdapter() != null && list.getCount() == 11);
		assertTrue(Drive.shows(list, "系统通知"));
		assertEquals(1, messageRequests());

		Drive.flingToEnd(list);
		Drive.waitFor(() -> list.getCount() == 13);
		assertTrue(Drive.scrollTo(list, "第12条消息"));
		assertEquals(2, messageRequests());
	}

	@Test
	public void anOpenedMessageIsDeletedAndAPullBringsTheListBack() throws Exception {
		MessageAct act = Robolectric.buildActivity(MessageAct.class).setup().visible().get();
		ListView list = act.findViewById(R.id.listview);
		Drive.waitFor(() -> list.getCount() == 11);

		// 第 0 行是下拉头部
		list.performItemClick(list.getChildAt(2), 2, 2);
		ShadowActivity.IntentForResult detail = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(MessageDetailAct.class.getName(), detail.intent.getComponent().getClassName());
		assertEquals(1314, detail.requestCode);
		assertEquals("第2条消息", ((MessageItem) detail.intent.getSerializableExtra("message_detail_data")).content);
		// 详情页里点了删除
		shadowOf(act).receiveResult(detail.intent, Activity.RESULT_OK, null);
		assertEquals(10, list.getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Drive.shows(list, "第2条消息"));

		// 标题栏的删除去掉读过的消息
		list.performItemClick(list.getChildAt(1), 1, 1);
		act.findViewById(ResourceIds.delete).performClick();
		assertEquals(9, list.getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Drive.shows(list, "系统通知"));

		Drive.drag(list, 10, 600);
		Drive.waitFor(() -> list.getCount() == 11);
		assertTrue(Drive.shows(list, "系统通知"));
		assertEquals(2, messageRequests());
	}

	@Test
	public void withoutNetworkNothingIsFetched() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MessageAct act = Robolectric.buildActivity(MessageAct.class).setup().get();
		Drive.waitFor(() -> Drive.toastText() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(app.resource.StringRes.toast_network_error), Drive.toastText());
		assertEquals(0, messageRequests());
		assertEquals(1, ((ListView) act.findViewById(R.id.listview)).getCount());
	}
}
