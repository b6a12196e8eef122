package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phone.com.mediapad.Drive.toastText;
import static phone.com.mediapad.Drive.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.resource.ResourceIds;
import phone.com.mediapad.act.WeiboTouchAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CommonViewPager;
import phone.com.mediapad.view.DownloadCustomView;
import phone.com.mediapad.view.WeiboPicTouchView;
import standin.StandInServer;

/** WeiboTouchAct: pages through a status's pictures, plays GIFs, saves the current picture. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerTest {
	static final String JPG = "http://server.example/img/thumbnail/sea1.jpg";
	static final String GIF = "http://server.example/img/thumbnail/wave.gif";

	@Before
	public void setUp() {
		StandInServer.start();
	}

	static WeiboTouchAct open(String... urls) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiboTouchAct.class);
		intent.putExtra("list", new ArrayList<String>(java.util.Arrays.asList(urls)));
		WeiboTouchAct.pageIndex = 0;
		WeiboTouchAct act = Robolectric.buildActivity(WeiboTouchAct.class, intent).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return act;
	}

	static Bitmap shown(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	@Test
	public void pagesThroughPicturesPlaysTheGifAndSavesIt() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WeiboTouchAct act = open(JPG, GIF);
		CommonViewPager pager = act.findViewById(ResourceIds.viewpager);
		TextView index = act.findViewById(ResourceIds.index);
		assertEquals("1/2", index.getText().toString());

		String big = JPG.replace("thumbnail", "bmiddle");
		WeiboPicTouchView picture = (WeiboPicTouchView) pager.findViewWithTag(big);
		waitFor(() -> picture.hasImage);
		assertEquals(View.GONE, pager.findViewWithTag(big + "_progressbar").getVisibility());
		assertEquals(1f, ((DownloadCustomView) pager.findViewWithTag(big + "_customView")).getProgress(), 0f);

		// 翻到第二张：GIF 在图片视图里一帧帧播放
		pager.setCurrentItem(1, true);
		// 没有绘制时由测试推动翻页动画（ViewPager 在 computeScroll 里滚动）
		waitFor(() -> {
			pager.computeScroll();
			return "2/2".equals(index.getText().toString());
		});
		String gif = GIF.replace("thumbnail", "bmiddle");
		ImageView frames = (ImageView) pager.findViewWithTag(gif);
		waitFor(() -> shown(frames) != null);
		Bitmap first = shown(frames);
		waitFor(() -> shown(frames) != first);
		assertTrue(shown(frames).getPixel(0, 0) != first.getPixel(0, 0));

		// 长按 → 保存图片 → 文件在下载目录里
		((View) frames.getParent()).performLongClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.store).performClick();
		File saved = new File(AppContext.downloadDir, "wave.gif");
		waitFor(() -> toastText() != null);
		assertEquals("图片已下载,路径" + saved.getAbsolutePath(), toastText());
		assertTrue(saved.length() > 0);
	}

	@Test
	public void aLongPictureIsCutIntoSlicesAndADoubleTapZooms() {
		WeiboTouchAct act = open("http://server.example/img/thumbnail/long-100x1000.jpg");
		CommonViewPager pager = act.findViewById(ResourceIds.viewpager);
		WeiboPicTouchView picture = (WeiboPicTouchView) pager
				.findViewWithTag("http://server.example/img/bmiddle/long-100x1000.jpg");
		waitFor(() -> picture.hasImage);
		// 宽度铺满屏幕，高度超过 2048 像素的部分切成下一段
		int width = act.getResources().getDisplayMetrics().widthPixels;
		assertEquals((width * 10 + 2047) / 2048, picture.getChildCount());
		waitFor(() -> picture.getChildAt(picture.getChildCount() - 1).getBackground() != null);

		for (int t = 0; t < 200; t += 100) {
			picture.dispatchTouchEvent(MotionEvent.obtain(1000 + t, 1000 + t, MotionEvent.ACTION_DOWN, 50, 50, 0));
			picture.dispatchTouchEvent(MotionEvent.obtain(1000 + t, 1050 + t, MotionEvent.ACTION_UP, 50, 50, 0));
		}
		assertEquals(2f, picture.getScaleX(), 0f);
		assertTrue(!act.isFinishing());
	}

	@Test
	public void savingWithoutStorageSaysSo() {
		WeiboTouchAct act = open(JPG);
		CommonViewPager pager = act.findViewById(ResourceIds.viewpager);
		assertEquals(View.GONE, act.findViewById(ResourceIds.index).getVisibility());
		View page = (View) pager.findViewWithTag(JPG.replace("thumbnail", "bmiddle")).getParent();
		page.performLongClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.store).performClick();
		waitFor(() -> toastText() != null);
		assertEquals("无法下载,请确认设备已插入SD卡", toastText());
	}
}
