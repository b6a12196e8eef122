/*
 * Stores a Weibo user's large avatar URL and name in SocialPrefs and WeiboHelper, and shows them
 * in the avatar and username views of the listener's dialog. It acts only when
 * MainActivity.instance exists, has a share manager, and WeiboHelper reports a valid token.
 */
package phone.com.mediapad.dialog;

import com.sina.weibo.sdk.openapi.models.User;

import com.belvilio.mmutils.share.WeiboHelper;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.weibo.SocialPrefs;

final class UserUpdateTask implements Runnable {
   final UserInfoListener listener;
   private final User user;

   UserUpdateTask(UserInfoListener listener, User user) {
      this.listener = listener;
      this.user = user;
   }

   @Override
   public final void run() {
      if(MainActivity.instance != null && MainActivity.instance.getShareManager() != null) {
         MainActivity.instance.getShareManager();
         if(WeiboHelper.isTokenValid()) {
            // Store the logged-in user's avatar and name, then refresh the dialog views
            SocialPrefs.saveUserAvatar(this.user.avatar_large);
            // String.valueOf turns a null name into the text "null" instead of throwing.
            SocialPrefs.saveUserName(String.valueOf(this.user.name));
            // Each view is updated only when it is non-null. The avatar loads through
            // MainActivity.loadImage, so the dialog's context must be a MainActivity.
            if(this.listener.dialog.avatarView != null) {
               ((MainActivity)this.listener.dialog.context).loadImage(this.listener.dialog.avatarView, this.user.avatar_large);
            }

            if(this.listener.dialog.usernameText != null) {
               this.listener.dialog.usernameText.setText(String.valueOf(this.user.name));
            }

            MainActivity.instance.getShareManager();
            WeiboHelper.saveUsername(String.valueOf(this.user.name));
         }
      }
   }
}
