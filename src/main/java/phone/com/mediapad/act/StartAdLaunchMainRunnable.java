/*
 * Leaves the start screen for MainActivity. overridePendingTransition follows startActivity so the
 * zoom animation applies, and finish removes this screen from the back stack.
 */
package phone.com.mediapad.act;

import android.content.Intent;
import app.resource.AnimRes;

final class StartAdLaunchMainRunnable implements Runnable {

    final StartAdAct activity;

    StartAdLaunchMainRunnable(StartAdAct a) {
        activity = a;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimRes.zooin, AnimRes.zoomout);
        activity.finish();
    }
}
