/*
 * Runnable form of MainActivity.restorePendingFragments for this activity, so the call can be
 * posted or queued.
 */
package phone.com.mediapad.act;

final class PendingFragmentRestoreTask implements Runnable {
   final MainActivity activity;

   PendingFragmentRestoreTask(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainActivity.restorePendingFragments(this.activity);
   }
}
