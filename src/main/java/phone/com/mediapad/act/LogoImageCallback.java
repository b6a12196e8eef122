/*
 * Async callback for the startup ad image. If the activity's adImage view exists and the bitmap is
 * usable, it sets adFinished at once and schedules LogoFlagRunnable 2 seconds later.
 */
package phone.com.mediapad.act;

import android.graphics.Bitmap;

import com.belvilio.mmutils.BitmapCallback;

final class LogoImageCallback implements BitmapCallback
{
    final LogoImageRunnable parent;

    LogoImageCallback(LogoImageRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String mImgPath)
    {
        if (parent.activity.adImage != null)
        {
            // True only for a non-null, non-recycled bitmap. A null or recycled bitmap leaves
            // adFinished unchanged.
            boolean flag;
            if (bitmap != null && !bitmap.isRecycled())
            {
                flag = true;
            }
            else
            {
                flag = false;
            }

            if (flag)
            {
                LogoActivity.adFinished = true;
                parent.activity.handler.postDelayed(new LogoFlagRunnable(this), 2000L);
            }
        }
    }
}
