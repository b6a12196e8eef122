/*
 * Turns a captured photo into a stored picture on the compose list. It decodes the file at the
 * adapter's cameraUri, rotates it by index, saves it as a PNG in the image cache, appends and
 * persists a PicItem, and posts a list refresh. A completion toast is posted whether or not
 * decoding or saving succeeded.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;

import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.BitmapUtil;
import com.sina.weibo.sdk.openapi.models.PicItem;

import java.io.File;

import phone.com.mediapad.common.AppContext;

final class PicProcessTask implements Runnable {

	final WeiboPicAdapter adapter;

	private final int index;

	PicProcessTask(WeiboPicAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void run() {
		PicItem picItem = new PicItem();
		Bitmap bitmap = BitmapLoader.decodeSampledFile(adapter.cameraUri.getPath(), 1);
		if (bitmap != null) {
			Bitmap newBitmap = BitmapUtil.rotateBitmap(index, bitmap);
			if (newBitmap != null) {
				final String imgPath = AppContext.imageCacheDir + File.separator + System.currentTimeMillis() + ".png";
				if (BitmapUtil.saveBitmap(newBitmap, imgPath)) {
					picItem.local_path = imgPath;
					adapter.picItems.add(picItem);
					// Saves to the slot just appended: with 2 existing items, the add makes the
					// size 3 and savePicItem gets index 2.
					adapter.savePicItem(adapter.picItems.size() - 1, picItem);
					// List updates go through the handler so the adapter is notified on the
					// handler's thread.
					adapter.handler.post(new NotifyAdapterTask(PicProcessTask.this));
				}
			}

			// The decoded and rotated bitmaps are recycled once processing ends, whether or not
			// the save succeeded.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			if (newBitmap != null && !newBitmap.isRecycled()) {
				newBitmap.recycle();
			}
		}
		adapter.handler.post(new ShowDoneToastTask(PicProcessTask.this));
	}

}
