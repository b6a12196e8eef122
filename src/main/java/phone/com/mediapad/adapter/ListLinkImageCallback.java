/*
 * Puts a loaded bitmap into one row's link-image ImageView, found in the adapter's list view by
 * the tag key + "_" + position; for example, "k" and 3 give "k_3". Nothing changes if that view is
 * gone or the bitmap is null or recycled.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class ListLinkImageCallback implements BitmapCallback {

    final WeiboListAdapter adapter;

    private final int position;

    ListLinkImageCallback(WeiboListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String key){
        ImageView imageView = ((ImageView) this.adapter.listView.findViewWithTag(new StringBuilder().append(key).append("_").append(this.position).toString()));
        if ((imageView != null) && (bitmap != null) && (!bitmap.isRecycled())) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        }
        return;
    }

}
