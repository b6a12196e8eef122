package phone.com.mediapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static phone.com.mediapad.Drive.toastText;
import static phone.com.mediapad.Drive.waitFor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.openapi.models.PicItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.MultiAlbumActivity;
import phone.com.mediapad.act.SendWeiboAct;
import phone.com.mediapad.database.EmotionDao;
import phone.com.mediapad.view.BitmapSpan;
import phone.com.mediapad.view.MyTextView;
import standin.StandInServer;

/** SendWeiboAct: text, pictures from MultiAlbumActivity, send; the draft; the error paths. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

	@Before
	public void signIn() {
		StandInServer.reset();
		// 手机安装时就授予清单里的这项权限（MainActivity 的设置页要用）
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.GET_PACKAGE_SIZE");
		AppConfig.instanceEditor.putString("sina_v2_token", "stand-in-token").putString("sina_v2_userid", "1000001")
				.putLong("sina_v2_expires", 0L).commit();
	}

	/** A photo as the phone's camera would leave it: a file plus its MediaStore row. */
	static String addPhoto(String name, int color) throws IOException {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
		Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[] { "_data" },
				null, null, null);
		cursor.moveToFirst();
		File file = new File(cursor.getString(0));
		cursor.close();
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	/** MainActivity's compose button opens SendWeiboAct. */
	static SendWeiboAct openCompose() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(ResourceIds.action_four).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SendWeiboAct.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SendWeiboAct.class, intent).setup().visible().get();
	}

	static ListView list(SendWeiboAct act) {
		ListView list = act.findViewById(ResourceIds.listView);
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 4000);
		return list;
	}

	static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 720, 2000);
	}

	@Test
	public void composesWithTwoPicturesAndAnEmotion() throws IOException {
		String first = addPhoto("a.png", 0xffcc3333);
		String second = addPhoto("b.png", 0xff3333cc);
		SendWeiboAct act = openCompose();
		EditText text = list(act).findViewById(ResourceIds.text);
		text.setText("海边的照片[哈哈]");

		// 添加图片 → 从相册选择 → MultiAlbumActivity
		list(act).findViewById(ResourceIds.add_pic_container).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.store).performClick();
		Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(9, pick.getIntExtra("data_max_count", 0));
		MultiAlbumActivity album = Robolectric.buildActivity(MultiAlbumActivity.class, pick).setup().visible().get();
		ListView folders = album.findViewById(ResourceIds.album_listview);
		waitFor(() -> folders.getAdapter() != null);
		layout(folders);
		assertEquals("DCIM ( 2 )", ((TextView) folders.getChildAt(0).findViewById(ResourceIds.photoalbum_item_name))
				.getText().toString());
		folders.performItemClick(folders.getChildAt(0), 0, 0);
		GridView photos = album.findViewById(ResourceIds.album_gridview);
		assertEquals(View.VISIBLE, photos.getVisibility());
		layout(photos);
		photos.getChildAt(1).performClick();
		photos.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(ResourceIds.selected_cover).getVisibility());
		album.findViewById(ResourceIds.action_right_container).performClick();
		assertTrue(album.isFinishing());
		Intent picked = shadowOf(album).getResultIntent();
		assertEquals(List.of(first, second), picked.getStringArrayListExtra("data_selected_array"));

		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, picked);
		assertEquals(3, list(act).getAdapter().getCount());

		// 发送：两张图各 upload_pic 一次，再 upload_url_text
		list(act).findViewById(ResourceIds.send).performClick();
		waitFor(act::isFinishing);
		assertEquals(List.of("海边的照片[哈哈]"), StandInServer.postedStatuses());
		List<String> requests = StandInServer.requests();
		assertEquals(2, requests.stream().filter(r -> r.contains("/statuses/upload_pic.json")).count());
		assertTrue(requests.stream().anyMatch(r -> r.contains("/statuses/upload_url_text.json")));
		List<?> statuses = (List<?>) StandInServer.state().get("statuses");
		assertEquals(2, ((List<?>) ((Map<?, ?>) statuses.get(statuses.size() - 1)).get("pics")).size());
		assertEquals("发送成功", toastText());
		// 草稿已清空
		assertTrue(!AppConfig.instancePrefs.contains("1000001weibotext"));
		assertTrue(!AppConfig.instancePrefs.contains("1000001weibo_image_local_path0"));
	}

	/** 添加图片 → 从相册选择，相册交回这些图片 */
	static void pick(SendWeiboAct act, String... paths) {
		list(act).findViewById(ResourceIds.add_pic_container).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.store).performClick();
		Intent data = new Intent().putStringArrayListExtra("data_selected_array", new ArrayList<String>(List.of(paths)));
		shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
	}

	@Test
	public void theDraftKeepsAcrossRestartsAndAPictureCanBeRemoved() throws IOException {
		String first = addPhoto("a.png", 0xffcc3333);
		String second = addPhoto("b.png", 0xff3333cc);
		SendWeiboAct act = openCompose();
		((EditText) list(act).findViewById(ResourceIds.text)).setText("还没写完");
		pick(act, first, second);
		list(act).getChildAt(1).findViewById(ResourceIds.delete).performClick();
		assertEquals(2, list(act).getAdapter().getCount());
		act.finish();

		SendWeiboAct again = openCompose();
		assertEquals("还没写完", ((EditText) list(again).findViewById(ResourceIds.text)).getText().toString());
		assertEquals(2, list(again).getAdapter().getCount());
		assertEquals(second, ((PicItem) list(again).getAdapter().getItem(1)).local_path);
	}

	@Test
	public void textOnlyGoesThroughUpdateAndTheEmotionShowsAsAnImage() {
		SendWeiboAct act = openCompose();
		((EditText) list(act).findViewById(ResourceIds.text)).setText("今天很开心[哈哈]");
		list(act).findViewById(ResourceIds.send).performClick();
		waitFor(act::isFinishing);
		assertEquals(List.of("今天很开心[哈哈]"), StandInServer.postedStatuses());
		// 首页在后台的请求 (稍后读记录, 短链接展开 ...) 也在这时到达服务器: 只看有 update, 没有上传
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("/statuses/update.json")));
		assertTrue(StandInServer.requests().stream().noneMatch(r -> r.contains("/statuses/upload")));
		assertEquals("发送成功", toastText());

		// MainActivity 存下的表情：文字里的 [哈哈] 显示成图片（表情图存在 SD 卡上）
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		waitFor(() -> new EmotionDao(act).findByPhrase("[哈哈]") != null);
		LinearLayout row = new LinearLayout(act);
		MyTextView text = new MyTextView(act);
		text.setTag("text_1");
		row.addView(text);
		text.bindText(new Handler(Looper.getMainLooper()), "今天很开心[哈哈]", null, row, "1", false);
		waitFor(() -> text.getText() instanceof Spanned
				&& ((Spanned) text.getText()).getSpans(0, text.length(), BitmapSpan.class).length == 1);
	}

	@Test
	public void emptyTextIsNotSent() {
		SendWeiboAct act = openCompose();
		list(act).findViewById(ResourceIds.send).performClick();
		assertEquals("微博内容不能为空！", toastText());
		assertTrue(!act.isFinishing());
		assertEquals(List.of(), StandInServer.postedStatuses());
	}

	@Test
	public void textPastTheLimitIsCut() {
		SendWeiboAct act = openCompose();
		EditText text = list(act).findViewById(ResourceIds.text);
		text.setText("字".repeat(140));
		text.setSelection(140);
		text.getText().insert(140, "多");
		assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
		assertEquals(140, text.length());
	}

	@Test
	public void aPictureThatCannotBeReadIsNotUploaded() throws IOException {
		String photo = addPhoto("a.png", 0xffcc3333);
		SendWeiboAct act = openCompose();
		((EditText) list(act).findViewById(ResourceIds.text)).setText("图不见了");
		pick(act, photo);
		new File(photo).delete();
		list(act).findViewById(ResourceIds.send).performClick();
		assertEquals("上传图片失败！", toastText());
		assertTrue(!act.isFinishing());
		assertEquals(List.of(), StandInServer.postedStatuses());
	}

	@Test
	public void anUploadTheServerRefusesIsNotPosted() throws IOException {
		String photo = addPhoto("a.png", 0xffcc3333);
		SendWeiboAct act = openCompose();
		((EditText) list(act).findViewById(ResourceIds.text)).setText("发不出去");
		pick(act, photo);
		StandInServer.expireToken("stand-in-token");
		list(act).findViewById(ResourceIds.send).performClick();
		waitFor(() -> "上传图片失败！".equals(toastText()));
		assertTrue(!act.isFinishing());
		assertEquals(List.of(), StandInServer.postedStatuses());
	}
}
