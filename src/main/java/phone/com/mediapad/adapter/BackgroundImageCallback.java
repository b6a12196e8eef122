/*
 * Puts a loaded bitmap behind an ImageView as its background drawable and makes the view visible.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class BackgroundImageCallback implements BitmapCallback
{
    BackgroundImageCallback(UserGridAdapter paramUserGridAdapter, ImageView paramImageView)
    {
        this.parent = paramUserGridAdapter;
        this.view = paramImageView;
    }

    private final ImageView view;
    final UserGridAdapter parent;

    @Override
    public final void onBitmapLoaded(Bitmap paramBitmap, String paramString)
    {
        // A missing view, or a null or recycled bitmap, leaves the view untouched.
        if ((view == null) || (paramBitmap == null) || (paramBitmap.isRecycled()))
            return;
        // Clears any background colour before the drawable is set.
        this.view.setBackgroundColor(0);
        // Density 160 is the platform's baseline, so each bitmap pixel maps to one
        // density-independent pixel.
        paramBitmap.setDensity(160);
        BitmapDrawable localBitmapDrawable = new BitmapDrawable(paramBitmap);
        this.view.setBackgroundDrawable(localBitmapDrawable);
        this.view.setVisibility(View.VISIBLE);
    }
}
