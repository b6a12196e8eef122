/*
 * Uses the same display steps as StartAdImageRunnable but holds StartAdAct directly. While timeUp
 * is false, it stops the timer and shows the bitmap in adImage.
 */
package phone.com.mediapad.act;

import android.graphics.Bitmap;
import android.view.View;

final class StartAdImageShowRunnable implements Runnable {

    final StartAdAct activity;
    private final Bitmap bitmap;

    StartAdImageShowRunnable(StartAdAct a, Bitmap b) {
        activity = a;
        this.bitmap = b;
    }

    @Override
    public void run() {
        if (!activity.timeUp) {
            activity.stopTimer();
            activity.adImage.setImageBitmap(bitmap);
            activity.adImage.setVisibility(View.VISIBLE);
        }
    }
}
