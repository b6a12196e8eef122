/*
 * Receives the downloaded preview for ShareActivity: a live bitmap is stored as shareBitmap and
 * shown in the image view.
 */
package phone.com.mediapad.share;

import android.graphics.Bitmap;
import android.view.View;
import com.belvilio.mmutils.BitmapCallback;

final class ShareImageLoadCallback implements BitmapCallback {
	final ShareActivity activity;

	ShareImageLoadCallback(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBitmapLoaded(final Bitmap bitmap, final String url) {
		// Locking on this callback serialises only calls made on this same instance.
		synchronized (this) {
			if ((bitmap != null) && (!bitmap.isRecycled())) {
				activity.shareBitmap = bitmap;
				activity.imageView.setImageBitmap(bitmap);
			}
			// The spinner hides even when the bitmap is null or recycled.
			activity.imageProgress.setVisibility(View.GONE);
		}
	}
}
