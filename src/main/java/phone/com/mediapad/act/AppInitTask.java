/*
 * Runnable that has the app state run its update check with the activity, its UI handler, an app
 * tag and a stats URL.
 */
package phone.com.mediapad.act;

final class AppInitTask implements Runnable {
   final MainActivity activity;

   AppInitTask(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.appState.checkUpdate(this.activity, this.activity.uiHandler, "xiaozhong_cms", "http://stats.example/app_init_android.php");
   }
}
