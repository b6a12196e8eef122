/*
 * Receives the loaded share image. A null or recycled bitmap is ignored, which leaves
 * imageProgress visible.
 */
package phone.com.mediapad.act;

import android.graphics.Bitmap;
import android.view.View;
import com.belvilio.mmutils.BitmapCallback;

/**
 * 分享图片加载回调
 */
final class ShareInputBitmapCallback implements BitmapCallback {

    final ShareInputActivity activity;

    ShareInputBitmapCallback(ShareInputActivity a) {
        activity = a;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String url) {
        // The lock is this callback object, so it only serializes calls on this one instance.
        synchronized (this) {
            if (bitmap != null && !bitmap.isRecycled()) {
                activity.imageBitmap = bitmap;
                activity.shareImage.setImageBitmap(bitmap);
                activity.imageProgress.setVisibility(View.GONE);
            }
        }
    }
}
