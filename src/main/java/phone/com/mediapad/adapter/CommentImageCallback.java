/*
 * Receives an avatar bitmap for a comment row and shows it only if listView still holds a view
 * tagged with key plus the stored position and the bitmap is usable; otherwise the bitmap is
 * dropped.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class CommentImageCallback implements BitmapCallback {
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String key) {
		ImageView iv = (ImageView) adapter.listView.findViewWithTag(key + position);
		if (iv != null && bitmap != null && !bitmap.isRecycled()) {
			iv.setImageBitmap(bitmap);
			iv.setVisibility(View.VISIBLE);
		}
	}

	CommentImageCallback(CommentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final CommentAdapter adapter;
	private final int position;
}
