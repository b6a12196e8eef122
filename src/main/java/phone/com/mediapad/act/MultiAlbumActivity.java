/*
 * Lets the user pick photos from the device gallery, grouped into albums. onCreate configures the
 * shared image loader, shows the album list, hides the image grid and starts AlbumDataLoader on a
 * background thread. loadAlbums builds the folder list from a media store query. Album taps go to
 * AlbumItemClickListener and title-bar actions to AlbumActionListener, which share albums,
 * selectedImages and maxCount through this activity.
 */
package phone.com.mediapad.act;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;

import phone.com.mediapad.adapter.AlbumAdapter;
import phone.com.mediapad.adapter.PhotoAdapter;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.model.AlbumFolder;
import phone.com.mediapad.model.AlbumImage;

public class MultiAlbumActivity extends Activity {

	/**
	 * Mode 1 is the one set in onCreate, with the album list visible and the image grid hidden.
	 */
	int currentMode = 1;
	GridView imageGridView;
	ListView albumListView;
	PhotoAdapter albumImageAdapter;
	AlbumAdapter albumFolderAdapter;
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableIds.multialbum_folder_image_stub).showImageForEmptyUri(DrawableIds.multialbum_folder_image_empty)
			.showImageOnFail(DrawableIds.multialbum_folder_image_error).cacheInMemory(true).cacheOnDisk(true).build();
	/**
	 * Column order matters: loadAlbums reads image id, bucket id and bucket name by positions 3, 4
	 * and 5.
	 */
	static final String[] albumProjection = new String[] { "_display_name", "_data", "longitude", "_id", "bucket_id",
			"bucket_display_name" };
	List albums;
	Handler uiHandler = new Handler();
	ArrayList selectedImages = new ArrayList();
	TitleBar titleBar;
	/**
	 * Selection limit, replaced in onCreate by the data_max_count extra, which defaults to 9.
	 */
	int maxCount = 9;

	ImageLoadingListener imageLoadListener = new FadeInImageListener();
	AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);

	// Groups the device images by bucket, newest first, into album folders.
	static List loadAlbums(MultiAlbumActivity activity) {
		// A LinkedHashMap keyed by bucket id keeps folders in the order each bucket first appears.
		// Each row adds an AlbumImage and raises the count string by one; the first row sets the
		// bitmap id, and every row overwrites the cover, which ends as the bucket's last row.
		// Example: a bucket with ids 30, 20, 10 gets count "3", bitmap 30 and the cover of id 10.
		List list = new ArrayList();
		Cursor cursor = MediaStore.Images.Media.query(activity.getContentResolver(),
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, albumProjection, null, "_id DESC");
		LinkedHashMap map = new LinkedHashMap();
		while (cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndex("_data"));
			String imageId = cursor.getString(3);
			String bucketId = cursor.getString(4);
			String bucketName = cursor.getString(5);
			if (!map.containsKey(bucketId)) {
				AlbumFolder folder = new AlbumFolder();
				folder.setName(bucketName);
				folder.setBitmap(Integer.parseInt(imageId));
				folder.setCount("1");
				folder.getBitList().add(new AlbumImage(Integer.valueOf(imageId).intValue(), path));
				map.put(bucketId, folder);
				folder.setCover(path);
				continue;
			}
			AlbumFolder folder = (AlbumFolder) map.get(bucketId);
			folder.setCount(String.valueOf(Integer.parseInt(folder.getCount()) + 1));
			folder.getBitList().add(new AlbumImage(Integer.valueOf(imageId).intValue(), path));
			folder.setCover(path);
		}
		cursor.close();
		Iterator iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			list.add((AlbumFolder) map.get((String) iterator.next()));
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets up the process-wide ImageLoader on each create: newest requests load first, memory
		// holds one size per image in a 2 MB LRU cache, and disk files get MD5 names.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.build();

		ImageLoader.getInstance().init(config);
		setContentView(LayoutRes.multialbum_act);

		maxCount = getIntent().getIntExtra("data_max_count", 9);
		currentMode = 1;
		albumListView = (ListView) findViewById(ResourceIds.album_listview);
		albumListView.setVisibility(View.VISIBLE);
		imageGridView = (GridView) findViewById(ResourceIds.album_gridview);
		imageGridView.setNumColumns(3);
		imageGridView.setVisibility(View.GONE);
		titleBar = (TitleBar) findViewById(ResourceIds.title);
		titleBar.setLeftAsBack();
		titleBar.setTitle("照片");
		titleBar.hideRightButton();
		titleBar.showDoneButton();
		titleBar.setTitleBarListener(new AlbumActionListener(this));

		albumListView.setOnItemClickListener(itemClickListener);
		// Album data loads on a separate thread so the media store query stays off the UI thread.
		new Thread(new AlbumDataLoader(this)).start();
	}
}
