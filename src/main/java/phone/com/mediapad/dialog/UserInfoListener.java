package phone.com.mediapad.dialog;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

/**
 * users.show 的回调：解析用户后把界面更新交给对话框的 handler。
 */
final class UserInfoListener implements RequestListener {
   final WeiboInfoDialog dialog;

   UserInfoListener(WeiboInfoDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onComplete(String response) {
      if(!TextUtils.isEmpty(response)) {
         User user = User.parse(response);
         if(user != null) {
            this.dialog.handler.post(new UserUpdateTask(this, user));
         }
      }
   }

   @Override
   public final void onWeiboException(WeiboException e) {
   }
}
