/*
 * Receives the quoted status's picture for a comment row and shows it only if listView still holds
 * a view tagged with key plus the stored position and the bitmap is usable; otherwise the bitmap
 * is dropped.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class StatusImageCallback implements BitmapCallback {
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String key) {
		ImageView iv2 = (ImageView) adapter.listView.findViewWithTag(key + position);
		if (iv2 != null && bitmap != null && !bitmap.isRecycled()) {
			iv2.setImageBitmap(bitmap);
			iv2.setVisibility(View.VISIBLE);
		}
	}

	StatusImageCallback(CommentAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	final CommentAdapter adapter;
	private final int position;
}
