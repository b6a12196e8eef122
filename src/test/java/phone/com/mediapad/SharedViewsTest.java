package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.merge.CommonCell;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.SlideView;
import phone.com.mediapad.view.WeiboPullToRefreshListView;

/** 共用的控件用它们的布局建得起来 */
@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

	@Test
	public void sharedViewsInflateTheirLayouts() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout parent = new LinearLayout(act);
		act.setContentView(parent);
		TitleBar bar = new TitleBar(act, null);
		parent.addView(bar);
		bar.applyLayout();
		bar.setTitle("标题");
		bar.setLeftAsBack();
		bar.setRightText("完成");
		CommonCell cell = new CommonCell(act, null);
		parent.addView(cell);
		cell.applyDimens();
		for (int type = 0; type <= 4; type++)
			new CustomToast(act, type).show();
		SlideView slide = new SlideView(act);
		slide.setImageSize(true);
		slide.enlargeLeftImage();
		new SlideView(act, true);
		WeiboPullToRefreshListView list = new WeiboPullToRefreshListView(act);
		list.initHeaderView();
		assertEquals(1, list.getHeaderViewsCount());
		View row = LayoutInflater.from(act).inflate(LayoutRes.weibo_list_common_item, null);
		assertNotNull(row.findViewById(ResourceIds.thumbs_three_2));
		assertNotNull(row.findViewWithTag("pic_8"));
	}
}
