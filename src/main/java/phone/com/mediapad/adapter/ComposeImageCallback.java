/*
 * Shows a loaded picture in the compose list at full screen width, with its height scaled to keep
 * the bitmap's aspect ratio. Missing views and null or recycled bitmaps are skipped.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.BitmapCallback;

final class ComposeImageCallback implements BitmapCallback {

	final WeiboPicAdapter adapter;

	ComposeImageCallback(WeiboPicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String tag) {
		final ImageView picView = (ImageView) adapter.listView.findViewWithTag(tag);
		if (picView != null && bitmap != null && !bitmap.isRecycled()) {
			// The cast requires the picture's parent to be a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
			layoutParams.width = adapter.metrics.widthPixels;
			// Scales height by width ratio: a 400x300 bitmap on a 1080-pixel-wide screen gives 300
			// * 2.7 = 810 pixels.
			layoutParams.height = (int) (bitmap.getHeight() * ((float) adapter.metrics.widthPixels / bitmap.getWidth()));
			picView.setLayoutParams(layoutParams);
			picView.setScaleType(ImageView.ScaleType.FIT_XY);

			picView.setImageBitmap(bitmap);
			picView.setVisibility(View.VISIBLE);
		}
	}

}
