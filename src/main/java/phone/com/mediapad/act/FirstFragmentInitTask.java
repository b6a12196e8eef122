/*
 * Passes 200 to the given fragment's postInit, then has MainActivity restore any pending
 * fragments, so restoring follows this fragment's setup.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.timeline.BaseFragment;

final class FirstFragmentInitTask implements Runnable {
   private final BaseFragment fragment;
   final MainActivity activity;

   FirstFragmentInitTask(MainActivity activity, BaseFragment fragment) {
      this.activity = activity;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.postInit(200);
      MainActivity.restorePendingFragments(this.activity);
   }
}
