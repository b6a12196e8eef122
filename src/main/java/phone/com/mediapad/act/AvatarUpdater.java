/*
 * Posted to the UI thread by UserParser. Stores the parsed user's large avatar URL in the
 * activity's adapter and redraws the adapter so the avatar appears.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.openapi.models.User;

final class AvatarUpdater implements Runnable {
   final UserParser parser;
   private final User user;

   AvatarUpdater(UserParser parser, User user) {
      this.parser = parser;
      this.user = user;
   }

   @Override
   public final void run() {
      this.parser.listener.activity.adapter.setAvatarUrl(this.user.avatar_large);
      this.parser.listener.activity.adapter.notifyDataSetChanged();
   }
}
