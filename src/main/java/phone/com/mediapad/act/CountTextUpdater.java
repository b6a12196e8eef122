/*
 * Shows a count as the title-bar text of CommentAndRepostAct, on the UI thread.
 */
package phone.com.mediapad.act;

final class CountTextUpdater implements Runnable {
   final CommentAndRepostAct activity;
   private final int unreadCount;

   CountTextUpdater(CommentAndRepostAct activity, int unreadCount) {
      this.activity = activity;
      this.unreadCount = unreadCount;
   }

   @Override
   public final void run() {
      // Only types 1, 2 and 4 get the count as their title. Any other type leaves the title
      // unchanged.
      if(1 != this.activity.type && 4 != this.activity.type) {
         if(2 == this.activity.type) {
            this.activity.titleBar.setTitle(this.unreadCount + "");
         }
      } else {
         this.activity.titleBar.setTitle(this.unreadCount + "");
      }

   }
}
