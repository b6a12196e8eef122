/*
 * Shows a loaded bitmap in the list ImageView tagged with the image key and this callback's index,
 * then makes that view visible.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class TaggedImageCallback implements BitmapCallback {
    TaggedImageCallback(WeiboDetailAdapter paramWeiboDetailAdapter, int paramInt) {
        this.parent = paramWeiboDetailAdapter;
        this.index = paramInt;
    }

    private final int index;
    final WeiboDetailAdapter parent;

    @Override
    public final void onBitmapLoaded(Bitmap paramBitmap, String paramString) {
        // The tag joins key and index with an underscore, so key "k" with index 2 finds "k_2".
        ImageView localImageView = (ImageView) this.parent.listView.findViewWithTag(new StringBuilder(String.valueOf(paramString)).append("_")
                .append(this.index).toString());
        // A view no longer in the list, or a null or recycled bitmap, changes nothing.
        if ((localImageView == null) || (paramBitmap == null) || (paramBitmap.isRecycled()))
            return;
        localImageView.setImageBitmap(paramBitmap);
        localImageView.setVisibility(View.VISIBLE);
    }
}
