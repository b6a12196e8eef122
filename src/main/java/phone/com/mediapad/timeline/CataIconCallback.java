/*
 * Completes an asynchronous category icon load. The loaded key was set as the icon view's tag by
 * CataListCallback, so the view is found in the fragment root by that tag, and the bitmap is
 * applied only if the view exists and the bitmap is not recycled.
 */
package phone.com.mediapad.timeline;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class CataIconCallback implements BitmapCallback
{
    final CataListCallback listCallback;
    
    CataIconCallback(CataListCallback listCallback)
    {
        this.listCallback = listCallback;
    }
    
    @Override
    public final void onBitmapLoaded(Bitmap bmp, String tag)
    {
        ImageView iconView = (ImageView)listCallback.fragment.rootView.findViewWithTag(tag);
        
        if (iconView != null && bmp != null && !bmp.isRecycled())
        {
            iconView.setImageBitmap(bmp);
        }
    }
}
