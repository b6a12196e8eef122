/*
 * When the loader reports a background image as loaded, its key is stored in the fragment's
 * imageKeyMap as both key and value. That makes the image a rotation candidate for
 * loadCatalogImages.
 */
package phone.com.mediapad.timeline;

import android.graphics.Bitmap;

import com.belvilio.mmutils.BitmapCallback;

final class CataCacheCallback implements BitmapCallback
{
    final CataListCallback listCallback;
    
    CataCacheCallback(CataListCallback listCallback)
    {
        this.listCallback = listCallback;
    }
    
    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String s)
    {
        // 保存url
        listCallback.fragment.imageKeyMap.put(s, s);
    }
}
