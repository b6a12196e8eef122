/*
 * Bitmap callback that finds the image view in the detail list whose tag is the URL, with
 * "_isRetweeted" appended for the retweeted part, then shows the bitmap there.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class ImageSetter implements BitmapCallback
{
	ImageSetter(WeiboDetailAdapter parent, boolean retweeted)
	{
		adapter = parent;
		this.retweeted = retweeted;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String url)
	{
		ImageView target = (ImageView)adapter.listView.findViewWithTag(url + (retweeted ? "_isRetweeted" : ""));
		// The matching view may be gone after scrolling or rebinding, and the bitmap may be null
		// or recycled; in each of these cases nothing changes.
		if (target != null && bitmap != null && !bitmap.isRecycled())
		{
			target.setImageBitmap(bitmap);
			target.setVisibility(View.VISIBLE);
		}
	}

	private final boolean retweeted;
	final WeiboDetailAdapter adapter;
}
