/*
 * Drives the compose-post list. Position 0 is the editor row, with text, creation time, an avatar,
 * and close, add-picture and send buttons; each later position shows one chosen picture with a
 * delete button. The draft text and the picture slots are stored in shared preferences under keys
 * that start with the token's uid, and the constructor rebuilds weiboText and picItems from them.
 * picItems and the stored slots stay aligned by index, so item i lives in slot i. The gallery path
 * and the unrotated camera path append to both, while removePicItem and clearDraft change only the
 * stored slots.
 */
package phone.com.mediapad.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.BitmapUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.models.PicItem;

import java.util.ArrayList;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.dialog.ChoosePicDialog;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.MyEditText;
import phone.com.mediapad.view.MyTextView;

/**
 * 微博文本和图片
 */
@SuppressLint("InflateParams")
public final class WeiboPicAdapter extends BaseAdapter {
	/**
	 * Must be an Activity: the constructor reads the display through it, and the close button
	 * finishes it.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * In-memory draft text; DraftWatcher updates it and the stored copy on every edit.
	 */
	String weiboText;

	/**
	 * Raw list of PicItem in display order; list row p shows element p-1.
	 */
	ArrayList picItems;

	String createdAt;
	/**
	 * Replaced by the editor's own Paint each time the first row is built.
	 */
	Paint paint;

	private Oauth2AccessToken accessToken;

	private String draftText;

	private BitmapLoader imageCache; // 缓存

	DisplayMetrics metrics;

	Handler handler;

	ChoosePicDialog picker;

	/**
	 * Read only for camera results; when it is null, handleActivityResult reports that getting the
	 * camera picture failed.
	 */
	Uri cameraUri;

	ListView listView;

	private final String emptyMarkerA = "\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63";

	private final String emptyMarkerB = "\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63";
														
	private final String emptyMarkerC = "\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63\u6b63";

	public WeiboPicAdapter(Context context,ListView listView, Handler handler,
			Oauth2AccessToken token, String createdAt) {
		this.context = context;
		this.listView = listView;
		this.handler = handler;
		this.imageCache = new BitmapLoader();
		inflater = LayoutInflater.from(this.context);

		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		paint = new Paint();

		accessToken = token;

		weiboText = loadWeiboText();
		picItems = new ArrayList();
		// 加载图片
		for (int i = 0; i < 9; i++) {
			PicItem item = loadPicItem(i);
			if (item == null) {
				break;
			} else {
				picItems.add(item);
			}
		}

		this.createdAt = createdAt;
	}

	/**
	 * 加载以前保存的一个图片
	 */
	private PicItem loadPicItem(int index) {
		// Each key joins uid, field name and slot index, e.g. uid 123 and slot 2 give
		// "123weibo_image_local_path2"; a missing key reads as "".
		String pic_id = AppConfig.instancePrefs.getString(accessToken.getUid()
				+ "weibo_image_id" + index, "");
		String thumbnail = AppConfig.instancePrefs.getString(
				accessToken.getUid() + "weibo_image_thumbnail_pic" + index, "");
		String bmiddle = AppConfig.instancePrefs.getString(accessToken.getUid()
				+ "weibo_image_bmiddle_pic" + index, "");
		String original = AppConfig.instancePrefs.getString(accessToken.getUid()
				+ "weibo_image_original_pic" + index, "");
		String local_path = AppConfig.instancePrefs.getString(accessToken.getUid()
				+ "weibo_image_local_path" + index, "");
		// A slot counts as filled only when local_path is set; otherwise the whole slot reads as
		// null.
		if (!"".equals(local_path)) {
			PicItem item = new PicItem();
			item.pic_id = pic_id;
			item.local_path = local_path;
			item.thumbnail_pic = thumbnail;
			item.bmiddle_pic = bmiddle;
			item.original_pic = original;

			return item;
		}
		return null;
	}

	private void initViewHolder(ComposePicViewHolder holder, View convertView) {
		holder.container = (RelativeLayout) convertView
				.findViewById(ResourceIds.container);
		holder.picView = (ImageView) convertView.findViewById(ResourceIds.image);
		holder.progressBar = (ProgressBar) convertView
				.findViewById(ResourceIds.progress);
		holder.deleteIcon = (ImageView) convertView.findViewById(ResourceIds.delete);
		LayoutScaler.scaleViews(context, holder.container);
	}

	public final ArrayList getPicItems() {
		return picItems;
	}

	/**
	 * 获取要发微博的图片并处理旋转
	 */
	public final void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled or failed result leaves the list unchanged and shows no message.
		if (requestCode == 1231) {// 如果是从相册获取
			if (Activity.RESULT_OK == resultCode) {
				if (data != null) {
					// The picker returns paths under "data_selected_array". Null or empty paths
					// are skipped, and each kept path is appended and stored in the slot matching
					// its new list index, e.g. with 2 pictures the next one goes to slot 2.
					ArrayList<String> fileList = data.getStringArrayListExtra("data_selected_array");
					if(fileList==null || fileList.isEmpty()){
						return;
					}else{
						for(int i=0;i<fileList.size();i++){
							String path = fileList.get(i);
            				if(path==null || "".equals(path)){
							}else{
								PicItem item = new PicItem();
								item.local_path = path;
								picItems.add(item);
								
								savePicItem(picItems.size() - 1,
										item);
							}	
						}
						notifyDataSetChanged();
					}
				} else {
					CustomToast toast = new CustomToast(AppContext.context,
							4);
					toast.setText("从相册获取图片失败");
					toast.show();
				}
			}
		} else if (requestCode == 1232) {// 如果是从相机获取
			if (Activity.RESULT_OK == resultCode) {
				if (cameraUri != null) {
					// The EXIF rotation of the captured file decides the path: 0 adds the picture
					// at once, and any other angle goes to a PicProcessTask on a new thread along
					// with the degree.
					int degree = BitmapUtil.getExifRotation(
							cameraUri.getPath());
					if (degree == 0) {// 不需要旋转
						PicItem item = new PicItem();
						item.local_path = cameraUri.getPath();
						picItems.add(item);
						savePicItem(picItems.size() - 1, item);
						notifyDataSetChanged();
					} else {
						CustomToast toast = new CustomToast(AppContext.context,
								4);
						toast.setText("正在处理图片,请稍候");
						toast.show();
						Thread t = new Thread(new PicProcessTask(this, degree));
						t.start();
					}
				} else {
					CustomToast toast = new CustomToast(AppContext.context,
							4);
					toast.setText("从相机获取图片失败");
					toast.show();
				}
			}
		}
	}

	/**
	 * Writes all five fields of the slot in one commit, which blocks until the write finishes.
	 */
	public final void savePicItem(int index, PicItem item) {
		AppConfig.instanceEditor
				.putString(accessToken.getUid() + "weibo_image_id" + index,
						item.pic_id)
				.putString(
						accessToken.getUid() + "weibo_image_thumbnail_pic"
								+ index, item.thumbnail_pic)
				.putString(
						accessToken.getUid() + "weibo_image_bmiddle_pic"
								+ index, item.bmiddle_pic)
				.putString(
						accessToken.getUid() + "weibo_image_original_pic"
								+ index, item.original_pic)
				.putString(
						accessToken.getUid() + "weibo_image_local_path" + index,
						item.local_path).commit();
	}

	/**
	 * Clears one slot. With moveLeft, each following filled slot moves down one until an empty
	 * slot is reached. E.g. with slots 0 to 3 filled and index 1, slot 2 moves to 1 and slot 3 to
	 * 2; slot 4 is empty, so the loop stops. picItems is not touched, so the caller must remove
	 * the list entry itself.
	 */
	public final void removePicItem(int index, boolean moveLeft) {
		AppConfig.instanceEditor.remove(
				accessToken.getUid() + "weibo_image_id" + index)
				.remove(accessToken.getUid() + "weibo_image_thumbnail_pic" + index)
				.remove(accessToken.getUid() + "weibo_image_bmiddle_pic" + index)
				.remove(accessToken.getUid() + "weibo_image_original_pic" + index)
				.remove(accessToken.getUid() + "weibo_image_local_path" + index).commit();
		if (moveLeft) {
			for (int i = index + 1; i < 9; i++) {
				PicItem item = loadPicItem(i);
				if (item == null) {
					break;
				} else {
					removePicItem(i, false);
					savePicItem(i - 1, item);
				}
			}
		}
	}

	/**
	 * Stores the value that getView uses as the first row's avatar url and tag; it takes effect
	 * the next time row 0 is built.
	 */
	public final void setAvatarUrl(String text) {
		draftText = text;
	}

	public final String loadWeiboText() {
		return AppConfig.instancePrefs.getString(accessToken.getUid() + "weibotext",
				"");
	}

	public final void saveWeiboText(String text) {
		AppConfig.instanceEditor.putString(accessToken.getUid() + "weibotext", text)
				.commit();
	}

	/**
	 * 清除草稿
	 */
	public final void clearDraft() {
		// Removes the stored text and slots 0 to 8, but leaves weiboText and picItems in memory as
		// they are.
		AppConfig.instanceEditor.remove(accessToken.getUid() + "weibotext").commit();
		for (int i = 0; i < 9; i++) {
			removePicItem(i, false);
		}
	}

	@Override
	public final int getCount() {
		// One editor row plus one row per picture: no pictures gives 1 row, three pictures give 4.
		return picItems == null || picItems.isEmpty() ? 1 : picItems
				.size() + 1;
	}

	@Override
	public final Object getItem(int arg0) {
		// Position 0 is the editor row and has no item; position p maps to picItems element p-1.
		return picItems == null || picItems.isEmpty() || arg0 == 0 ? null
				: picItems.get(arg0 - 1);
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(int arg0, View arg1, ViewGroup arg2) {
		if (arg0 == 0) {
			// The editor row is inflated fresh every time and convertView is ignored, so the
			// listeners below attach to a new EditText and never pile up.
			arg1 = inflater.inflate(LayoutRes.weibo_send_first, null);
			RelativeLayout row = (RelativeLayout) arg1
					.findViewById(ResourceIds.container);
			MyEditText textEdit = (MyEditText) row
					.findViewById(ResourceIds.text);
			MyTextView created = (MyTextView) row
					.findViewById(ResourceIds.created_at);
			ImageView favIcon = (ImageView) row
					.findViewById(ResourceIds.user_pic);
			ImageView backIcon = (ImageView) row.findViewById(ResourceIds.close);
			View addPic = row.findViewById(ResourceIds.add_pic_container);
			row.findViewById(ResourceIds.add_pic);
			ImageView sendIcon = (ImageView) row.findViewById(ResourceIds.send);

			paint = textEdit.getPaint();

			created.setText(createdAt);
			LayoutScaler.scaleViews(context, row);

			// The user's font-size setting adds a fixed number of pixels to the layout sizes of
			// both text views.
			textEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textEdit.getTextSize()
					+ WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			created.setTextSize(TypedValue.COMPLEX_UNIT_PX, created.getTextSize()
					+ WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx());
			String user_image = draftText;
			favIcon.setTag(user_image + "");
			int favIconWidth = LayoutScaler.scale(8);
			// The scaled icon width never drops below 8, e.g. a scale result of 6 becomes 8.
			favIconWidth = favIconWidth < 8 ? 8 : favIconWidth;

			// The cache key is the avatar url plus "_ratiofalse".
			Bitmap pic = this.imageCache.requestBitmap(favIconWidth,user_image,
					new ComposeAvatarCallback(this), (user_image + "_ratio" + false));
			// Only a bitmap returned at once is shown here; a null or recycled result leaves the
			// icon as inflated.
			if (pic != null && !pic.isRecycled()) {
				favIcon.setImageBitmap(pic);
				favIcon.setVisibility(View.VISIBLE);
			}
			
			// The text is set before the watcher is added, so restoring the draft does not rewrite
			// the stored copy; the caret goes to the end.
			textEdit.setText(weiboText + "");
			textEdit.requestFocus();
			textEdit.setSelection(weiboText.length());

			textEdit.addTextChangedListener(new DraftWatcher(this,textEdit));
			backIcon.setOnClickListener(new CloseClickListener(this));
			addPic.setOnClickListener(new AddPicClickListener(this));
			sendIcon.setOnClickListener(new ComposeClickListener(this));
		} else {
			ComposePicViewHolder holder;
			if (arg1 == null) {
				holder = new ComposePicViewHolder();
				arg1 = inflater.inflate(LayoutRes.weibo_send_pic_item, null);
				initViewHolder(holder, arg1);
			} else {
				// A recycled view without a ComposePicViewHolder tag is replaced by a fresh inflation.
				holder = (ComposePicViewHolder) arg1.getTag();
				if (holder == null) {
					holder = new ComposePicViewHolder();
					arg1 = inflater.inflate(LayoutRes.weibo_send_pic_item, null);
					initViewHolder(holder, arg1);
				}
			}
			PicItem item = (PicItem) picItems.get(arg0 - 1);
			// The tag is the picture's local path, the same key that is passed to loadCachedAsync.
			holder.picView.setTag(item.local_path);
			holder.picView.setVisibility(View.GONE);
			Bitmap pic = imageCache.loadCachedAsync(item.local_path,
					new ComposeImageCallback(this));
			
			if (pic != null && !pic.isRecycled()) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.picView.getLayoutParams();
				params.width = metrics.widthPixels;
				// The picture is stretched to screen width with its aspect ratio kept, e.g. a
				// 1080-pixel screen and a 540x400 bitmap give ratio 2.0 and height 800.
				float ratio = (float) metrics.widthPixels / (float) pic.getWidth();
				params.height = (int) (pic.getHeight() * ratio);
				holder.picView.setLayoutParams(params);
				holder.picView.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.picView.setImageBitmap(pic);
				holder.picView.setVisibility(View.VISIBLE);
			}

			
			holder.deleteIcon.setOnClickListener(new RemovePicClickListener(this,arg0));
		}
		return arg1;
	}

}
