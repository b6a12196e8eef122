/*
 * Starts loading the startup ad image from LogoActivity.startupAd.imageUrl through the activity's
 * BitmapLoader. startupAd must already be set, because it is read without a null check.
 */
package phone.com.mediapad.act;

import android.graphics.Bitmap;

import com.belvilio.mmutils.BitmapLoader;

final class LogoImageRunnable implements Runnable
{
    final LogoActivity activity;

    LogoImageRunnable(LogoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        BitmapLoader dataCache = activity.dataCache;
        String ImgPath = LogoActivity.startupAd.imageUrl;
        LogoActivity act = activity;
        // A usable bitmap returned directly is handled below. A bitmap delivered later goes to
        // LogoImageCallback, and both paths set adFinished and post a 2-second runnable.
        Bitmap bitmap = dataCache.loadInternalAsync(ImgPath, new LogoImageCallback(this), new Object[0]);

        if (bitmap != null && !bitmap.isRecycled())
        {
            LogoActivity.adFinished = true;
            activity.handler.postDelayed(new LogoDelayRunnable(this), 2000L);
            return;
        }
    }
}
