/*
 * Puts a loaded bitmap into the row's ImageView, found in the adapter's list view by the tag key
 * followed by position; for example, key "abc" and position 3 give "abc3". Nothing is shown if the
 * view has gone or the bitmap is null or recycled. Exceptions are printed.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class ImageLoadCallback implements BitmapCallback {

    final WeiboListAdapter adapter;

    private final int position;

    ImageLoadCallback(WeiboListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String key){
        try {
            ImageView imageView = ((ImageView) this.adapter.listView.findViewWithTag(new StringBuilder().append(key).append(this.position).toString()));
            if ((imageView != null) && (bitmap != null) && (!bitmap.isRecycled())) {
                imageView.setImageBitmap(bitmap);
                imageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
