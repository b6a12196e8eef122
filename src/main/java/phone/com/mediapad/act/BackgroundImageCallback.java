/*
 * Receives a bitmap loaded for MainActivity. While a share manager exists and the Weibo token is
 * valid, it installs the bitmap as the target ImageView's background and makes the view visible.
 * Null or recycled bitmaps are ignored.
 */
package phone.com.mediapad.act;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;
import com.belvilio.mmutils.share.WeiboHelper;

final class BackgroundImageCallback implements BitmapCallback
{
    final MainActivity activity;
    private final ImageView imageView;

    BackgroundImageCallback(MainActivity activity, ImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String imageUrl)
    {
        if (activity.shareManager != null && WeiboHelper.isTokenValid() && imageView != null)
        {
            if (bitmap != null && !bitmap.isRecycled())
            {
            	// Makes any earlier background color fully transparent so that only the drawable
            	// shows.
            	imageView.setBackgroundColor(0x00000000);
                // 160 is Android's baseline (mdpi) density, so the bitmap is scaled as if its
                // pixels were meant for a medium-density screen.
                bitmap.setDensity(160);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                imageView.setBackgroundDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
