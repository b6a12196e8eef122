/*
 * Puts a loaded avatar into the compose list, finding the ImageView by its tag. The only
 * constructor sets isRetweeted to false, so the "_isRetweeted" suffix is never appended and the
 * tag is used as given.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class ComposeAvatarCallback implements BitmapCallback {

	final WeiboPicAdapter adapter;

	private final boolean isRetweeted;

	ComposeAvatarCallback(WeiboPicAdapter adapter) {
		this.adapter = adapter;
		this.isRetweeted = false;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String tag) {
		final ImageView picView = (ImageView) adapter.listView.findViewWithTag(tag + (isRetweeted ? "_isRetweeted" : ""));

		if (picView != null && bitmap != null && !bitmap.isRecycled()) {
			picView.setImageBitmap(bitmap);
			picView.setVisibility(View.VISIBLE);
		}
	}

}
