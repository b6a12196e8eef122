package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.belvilio.mmutils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.dialog.ChooseCataDialog;
import phone.com.mediapad.weibo.RightsLoader;

/** 推荐微博时选分类的对话框：列出有推荐权限的分类，单选后确定 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCataTest {

	Activity act;
	ChooseCataDialog dialog;
	List<ArrayList> chosen = new ArrayList<ArrayList>();

	@Before
	public void setUp() {
		Drive.freshServer();
		Drive.signIn();
		// 登录应用服务器后取回用户的推荐权限（可推荐的分类名）
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
		Drive.waitFor(() -> !AppConfig.instancePrefs.getString("WeiboCataRight1000001", "").isEmpty());
		// 和列表、正文的推荐按钮一样：先读权限，再打开对话框
		RightsLoader.loadRights("1000001", rights -> {
			dialog = new ChooseCataDialog(act);
			dialog.showCatas(rights, ids -> chosen.add(ids));
		});
		Drive.waitFor(() -> dialog != null && ((ListView) dialog.findViewById(ResourceIds.listView)).getCount() == 3);
	}

	@After
	public void settle() {
		Drive.settle();
	}

	@Test
	public void aChosenCategoryIsHandedBack() {
		ListView list = dialog.findViewById(ResourceIds.listView);
		assertTrue(Drive.shows(list, "旅行"));
		list.getChildAt(1).performClick();
		dialog.findViewById(ResourceIds.action).performClick();
		assertEquals("2", chosen.get(0).get(0));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void confirmingWithoutAChoiceIsRefused() {
		dialog.findViewById(ResourceIds.action).performClick();
		assertEquals("请至少选择一个分类", Drive.toastText());
		assertTrue(chosen.isEmpty() && dialog.isShowing());
	}
}
