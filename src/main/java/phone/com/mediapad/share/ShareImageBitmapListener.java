/*
 * Receives a loaded bitmap for ShareImageActivity. It stores the bitmap, shows it in the image
 * view and hides the progress bar. Calls are serialized on this listener.
 */
package phone.com.mediapad.share;

import android.graphics.Bitmap;
import android.view.View;

import com.belvilio.mmutils.BitmapCallback;

final class ShareImageBitmapListener implements BitmapCallback {
    final ShareImageActivity activity;

    ShareImageBitmapListener(ShareImageActivity shareImageActivity) {
        this.activity = shareImageActivity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String str) {
        synchronized (this) {
            // A null or recycled bitmap is ignored, so the progress bar stays visible and the
            // activity's bitmap keeps its old value.
            if (!(bitmap == null || bitmap.isRecycled())) {
                this.activity.bitmap = bitmap;
                this.activity.imageView.setImageBitmap(bitmap);
                this.activity.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
