package phone.com.mediapad.act;

final class RefreshTask2 implements Runnable {
   final MainActivity activity;

   RefreshTask2(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainActivity.restorePendingFragments(this.activity);
   }
}
