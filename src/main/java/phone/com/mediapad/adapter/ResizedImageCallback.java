/*
 * Shows a list picture at full screen width and at a fixed height of scale factor × width,
 * whatever the bitmap's own size. The row's views are found by tags built from the key given at
 * construction and the row position. Once the bitmap is set, the progress views are hidden, and
 * the cover and long-picture views are sized or shown according to the list image mode.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.BitmapCallback;
import phone.com.mediapad.helper.LayoutScaler;

import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.view.DownloadCustomView;

final class ResizedImageCallback implements BitmapCallback {

    final WeiboListAdapter adapter;

    /**
     * This is the prefix of every view tag looked up here; the url passed to onBitmapLoaded is not
     * used for the lookup.
     */
    private final String key;

    private final int position;

    ResizedImageCallback(WeiboListAdapter adapter, String key, int position)
    {
        this.adapter = adapter;
        this.key = key;
        this.position = position;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url){
        RelativeLayout.LayoutParams coverParams;
        ImageView imageView = ((ImageView) this.adapter.listView.findViewWithTag(new StringBuilder().append(this.key).append(this.position).toString()));
        View progressBar = this.adapter.listView.findViewWithTag(new StringBuilder().append(this.key).append("_progressbar").append(this.position).toString());
        View cover = this.adapter.listView.findViewWithTag(new StringBuilder().append(this.key).append("_longweibo_cover").append(this.position).toString());
        View longPicture = this.adapter.listView.findViewWithTag(new StringBuilder().append(this.key).append("_mLongweibo_pic").append(this.position).toString());
        DownloadCustomView customView = ((DownloadCustomView) this.adapter.listView.findViewWithTag(new StringBuilder().append(this.key).append("_customView").append(this.position).toString()));
        // Nothing changes when the row has left the list view or the bitmap is null or recycled.
        if ((imageView != null) && (bitmap != null) && (!bitmap.isRecycled())) {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) imageView.getLayoutParams());
            params.width = this.adapter.displayMetrics.widthPixels;
            // The height is fixed: a 1080-pixel width and a factor of 1.5 give 1620, for a 400×800
            // bitmap as for any other.
            params.height = ((int) ((WeiboDisplaySettings.getImageScaleFactor() * ((float) this.adapter.displayMetrics.widthPixels))));
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (customView != null) {
                customView.setVisibility(View.GONE);
            }
            if (cover != null) {
                int coverHeight;
                coverParams = ((RelativeLayout.LayoutParams) cover.getLayoutParams());
                coverParams.width = params.width;
                // The cover is capped the same way as in ListLongImageLoadCallback: at most 497 times
                // the max ratio, scaled for the screen.
                if (params.height > LayoutScaler.scale(((int) (WeiboDisplaySettings.getImageScaleFactor() * 497)))) {
                    coverHeight = LayoutScaler.scale(((int) (WeiboDisplaySettings.getImageScaleFactor() * 497)));
                } else {
                    coverHeight = params.height;
                }
                coverParams.height = coverHeight;

                // Mode 0 shows the cover, and modes 1 and 2 hide it. Other values leave it
                // unchanged.
                switch (WeiboDisplaySettings.getListImageMode()) {

                case 0:
                    cover.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    cover.setVisibility(View.GONE);
                    break;
                case 2:
                    cover.setVisibility(View.GONE);
                    break;

                }
            }
            // The long-picture view follows the same rule as the cover and is visible only in mode
            // 0.
            if (longPicture != null) {
                switch (WeiboDisplaySettings.getListImageMode()) {
                case 0:
                    longPicture.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    longPicture.setVisibility(View.GONE);
                    break;
                case 2:
                    longPicture.setVisibility(View.GONE);
                    break;
                }
            }
        }
        return;
    }


}
