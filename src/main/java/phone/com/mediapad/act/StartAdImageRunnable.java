/*
 * Shows the ad bitmap only while timeUp is still false. It stops the timer first, then sets and
 * reveals adImage; once timeUp is set, it does nothing.
 */
package phone.com.mediapad.act;

import android.graphics.Bitmap;
import android.view.View;

final class StartAdImageRunnable implements Runnable {

    final StartAdImageCallback owner;
    private final Bitmap bitmap;

    StartAdImageRunnable(StartAdImageCallback r, Bitmap b) {
        owner = r;
        this.bitmap = b;
    }

    @Override
    public void run() {
        if (!owner.activity.timeUp) {
            owner.activity.stopTimer();
            owner.activity.adImage.setImageBitmap(bitmap);
            owner.activity.adImage.setVisibility(View.VISIBLE);
        }
    }
}
