/*
 * Fits a freshly loaded list picture to the screen width while keeping its aspect ratio. The row's
 * image view, progress bar, cover, long-picture view and DownloadCustomView are looked up in the
 * adapter's list view by tags made of the key, a suffix and the row position. A picture taller
 * than the allowed height goes to WeiboListAdapter.loadLongImage. A shorter one is shown directly,
 * its progress views are hidden, and its cover is sized and then shown or hidden according to the
 * list image mode.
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

final class ListLongImageLoadCallback implements BitmapCallback {

    final WeiboListAdapter adapter;

    /**
     * The row view is passed on only to loadLongImage.
     */
    private final View container;

    private final int position;

    ListLongImageLoadCallback(WeiboListAdapter adapter, int position, View container)
    {
        this.adapter = adapter;
        this.position = position;
        this.container = container;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String key){
        RelativeLayout.LayoutParams coverParams;
        ImageView imageView = ((ImageView) this.adapter.listView.findViewWithTag(new StringBuilder().append(key).append(this.position).toString()));
        View progressBar = this.adapter.listView.findViewWithTag(new StringBuilder().append(key).append("_progressbar").append(this.position).toString());
        View cover = this.adapter.listView.findViewWithTag(new StringBuilder().append(key).append("_longweibo_cover").append(this.position).toString());
        View longPicture = this.adapter.listView.findViewWithTag(new StringBuilder().append(key).append("_mLongweibo_pic").append(this.position).toString());
        DownloadCustomView customView = ((DownloadCustomView) this.adapter.listView.findViewWithTag(new StringBuilder().append(key).append("_customView").append(this.position).toString()));
        if ((imageView != null) && (bitmap != null) && (!bitmap.isRecycled())) {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) imageView.getLayoutParams());
            // Skips zero-sized bitmaps, which would make the height formula divide by zero.
            if ((bitmap.getWidth() > 0) && (bitmap.getHeight() > 0)) {
                params.width = this.adapter.displayMetrics.widthPixels;
                // The height keeps the aspect ratio at full width: a 400×800 bitmap on a
                // 1080-pixel screen gives 800 × 1080 / 400 = 2160.
                params.height = ((int) (((float) bitmap.getHeight()) * ((float) this.adapter.displayMetrics.widthPixels) / ((float) bitmap.getWidth())));
                // The allowed height is the scale factor times the screen width. With a factor of
                // 1.5 that is 1620, so the 2160 above counts as too long and is capped to 1620.
                int maxHeight = ((int) ((WeiboDisplaySettings.getImageScaleFactor() * ((float) this.adapter.displayMetrics.widthPixels))));
                int tooLong = params.height > maxHeight ? 1 : 0;
                if (params.height > maxHeight) {
                    params.height = maxHeight;
                }
                if (tooLong != 0) {
                    // tooLong is taken before the cap, so the long path receives the image view
                    // with its capped params already set.
                    WeiboListAdapter.loadLongImage(this.adapter, cover, longPicture, bitmap, imageView, this.container, customView, key, this.position);
                } else {
                    int coverHeight;
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(View.VISIBLE);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (customView != null) {
                        customView.setVisibility(View.GONE);
                    }
                    if (cover != null) {
                        coverParams = ((RelativeLayout.LayoutParams) cover.getLayoutParams());
                        coverParams.width = params.width;
                        // The cover is at most LayoutScaler.scale(497 × scale factor) high; below
                        // that limit it matches the image height.
                        if (params.height > LayoutScaler.scale(((int) (497 * WeiboDisplaySettings.getImageScaleFactor())))) {
                            coverHeight = LayoutScaler.scale(((int) (497 * WeiboDisplaySettings.getImageScaleFactor())));
                        } else {
                            coverHeight = params.height;
                        }
                        coverParams.height = coverHeight;
                        // Mode 0 shows the cover, and modes 1 and 2 hide it. Any other value
                        // leaves its visibility as it was.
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
                }
            }
        }
        return;
    }

}
