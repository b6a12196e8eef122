/*
 * Fills an image container in the detail list once its bitmap has loaded. The container, download
 * view and progress view are found by tags built from the image key. The container is sized to the
 * screen width with the bitmap's aspect ratio. Tall images are split into stacked ImageViews that
 * imageLoader fills asynchronously; other images become the container's background. The progress
 * and download views are hidden afterwards.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.BitmapCallback;

import java.util.ArrayList;

import phone.com.mediapad.view.DownloadCustomView;

final class LongImageLoadCallback implements BitmapCallback {
    LongImageLoadCallback(WeiboDetailAdapter parentWeiboDetailAdapter) {
        this.parent = parentWeiboDetailAdapter;
    }

    final WeiboDetailAdapter parent;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String paramString) {
        DownloadCustomView localDownloadCustomView;
        View localProgressView;
        // The container's tag is the key itself. The other views use the key plus a suffix.
        LinearLayout localLinearLayout = (LinearLayout)this.parent.listView.findViewWithTag(paramString);
        this.parent.listView.findViewWithTag(new StringBuilder(String.valueOf(paramString))
                .append("_gif").toString());
        localDownloadCustomView = (DownloadCustomView) this.parent.listView.findViewWithTag(new StringBuilder(String.valueOf(paramString))
                .append("_customView").toString());
        localProgressView = this.parent.listView.findViewWithTag(new StringBuilder(String.valueOf(paramString))
                .append("_progressbar").toString());
        // A container no longer in the list, or a null or recycled bitmap, ends the callback with
        // nothing changed.
        if ((localLinearLayout == null) || (bitmap == null) || (bitmap.isRecycled()))
            return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) localLinearLayout.getLayoutParams();
        layoutParams.width = this.parent.displayMetrics.widthPixels;
        // Height follows the width scale. A 1000x4000 bitmap on a 720 px wide screen gets
        // (int)(4000 * 0.72) = 2880 px.
        layoutParams.height = (int) (bitmap.getHeight() * ((float) this.parent.displayMetrics.widthPixels / bitmap.getWidth()));
        int i = bitmap.getWidth();
        // The tall-image test uses the bitmap's own pixels, while the slicing uses the scaled
        // display height.
        int j = bitmap.getHeight();

        // very tall images are shown as slices of at most 2048 px
        if ((j > 2048) && (j > 2 * i)) {
            // The count rounds up from the display height; in that example, 3600 gives two slices
            // of 2048 and 3600-2048=1552.
            int n = (layoutParams.height + 2047) / 2048;
            ArrayList localArrayList = new ArrayList();
            // For the 2880 px example, n = (2880 + 2047) / 2048 = 2. The first slice is 2048 px
            // and the last is 2880 - 2048 = 832 px.
            for (int index = 0; index < n; ++index) {
                ImageView localImageView = new ImageView(this.parent.context);
                if (index < n - 1)
                    localImageView.setLayoutParams(new LinearLayout.LayoutParams(this.parent.displayMetrics.widthPixels, 2048));
                else
                    localImageView.setLayoutParams(new LinearLayout.LayoutParams(this.parent.displayMetrics.widthPixels, layoutParams.height - index * 2048));
                localLinearLayout.addView(localImageView);
                localArrayList.add(localImageView);
            }
            WeiboDetailAdapter.scaleChildren(localLinearLayout);
            // The bitmap is cut and assigned to the slices asynchronously, in list order, through
            // the adapter's handler.
            this.parent.imageLoader.sliceBitmapAsync(bitmap, this.parent.displayMetrics.widthPixels, localArrayList, this.parent.handler);
        } else {
            // An image that fails either test, such as 600x1000, stays one drawable at baseline
            // density 160 as the container background.
            bitmap.setDensity(160);
            BitmapDrawable localBitmapDrawable = new BitmapDrawable(bitmap);
            localLinearLayout.setBackgroundDrawable(localBitmapDrawable);
        }
        localLinearLayout.setVisibility(View.VISIBLE);
        if (localProgressView != null)
            localProgressView.setVisibility(View.GONE);
        if (localDownloadCustomView != null)
            localDownloadCustomView.setVisibility(View.GONE);
    }
}
