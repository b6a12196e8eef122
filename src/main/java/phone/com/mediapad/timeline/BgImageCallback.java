/*
 * Completes an asynchronous background load for BgSwitchTask. The loader hands back the key, and
 * the callback uses it to find the view in the fragment's root.
 */
package phone.com.mediapad.timeline;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class BgImageCallback implements BitmapCallback
{
    final BgSwitchTask task;
    
    BgImageCallback(BgSwitchTask task)
    {
        this.task = task;
    }
    
    @Override
    public final void onBitmapLoaded(Bitmap bmp, String tag)
    {
        final ImageView imageView = (ImageView)task.fragment.rootView.findViewWithTag(tag);
        // The view may be gone by the time the bitmap arrives, or the bitmap may already be
        // recycled. Either way nothing is drawn.
        if (imageView != null && bmp != null && !bmp.isRecycled())
        {
            imageView.setImageBitmap(bmp);
        }
    }
}
