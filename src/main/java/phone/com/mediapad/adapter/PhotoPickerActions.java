/*
 * Handles the two choices of the picture chooser. onCamera opens the multi-album picker, limited
 * to the slots left out of nine. onStore launches the system camera, which writes to a new temp
 * PNG in the image cache. That file's URI is stored on the adapter so it can be decoded after the
 * result returns.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

import phone.com.mediapad.act.MultiAlbumActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.dialog.PicChooseListener;

final class PhotoPickerActions implements PicChooseListener {

	final AddPicClickListener owner;

	PhotoPickerActions(AddPicClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onCamera() {
		try {
			Intent intent = new Intent(owner.adapter.context, MultiAlbumActivity.class);
			// Keeps the total at nine pictures at most: with 4 already added, up to 5 more can be
			// picked.
			intent.putExtra("data_max_count", (9 - owner.adapter.picItems.size()));
			((Activity) owner.adapter.context).startActivityForResult(intent, 1231);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void onStore() {
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

			// The cache directory is created first, because createTempFile fails when its parent
			// directory does not exist.
			File parent = new File(AppContext.imageCacheDir);
			if (!parent.exists()) {
				parent.mkdirs();
			}

			File tempFile = File.createTempFile("" + System.currentTimeMillis(), ".png", parent);
			// Kept on the adapter so PicProcessTask can decode this file once the camera returns.
			owner.adapter.cameraUri = Uri.fromFile(tempFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.adapter.cameraUri);

			((Activity) owner.adapter.context).startActivityForResult(intent, 1232);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including I/O errors while creating the temp file, shows a toast
			// instead of propagating.
			Toast.makeText(owner.adapter.context, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}

}
