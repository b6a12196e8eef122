/*
 * Receives the downloaded ad image. It drops the result when adImage is null or the bitmap is null
 * or recycled; otherwise it posts StartAdImageRunnable with zero delay to show it.
 */
package phone.com.mediapad.act;

import android.graphics.Bitmap;
import com.belvilio.mmutils.BitmapCallback;

/**
 * 广告图片下载回调类
 */
final class StartAdImageCallback implements BitmapCallback {

    final StartAdAct activity;

    StartAdImageCallback(StartAdAct a) {
        activity = a;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, String url) {
        if (activity.adImage == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        activity.handler.postDelayed(new StartAdImageRunnable(this, bitmap), 0);
    }
}
