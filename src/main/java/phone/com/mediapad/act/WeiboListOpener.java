/*
 * Dialog action callback that, when executed, makes MainActivity show the WeiboListFragment with
 * ListType.USER.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.dialog.ActionCallback;
import phone.com.mediapad.weibo.ListType;

final class WeiboListOpener implements ActionCallback {
   final MainActivity activity;

   WeiboListOpener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void execute() {
      this.activity.showFragment("WeiboListFragment", ListType.USER);
   }
}
