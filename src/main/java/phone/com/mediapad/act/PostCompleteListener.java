/*
 * Callback for the final post request of SendWeiboAct.
 */
package phone.com.mediapad.act;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class PostCompleteListener implements RequestListener {
   final SendWeiboAct activity;

   PostCompleteListener(SendWeiboAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete(String response) {
      // On success it clears the sending flag and the progress dialog, deletes the saved draft,
      // confirms with a toast and closes the activity.
      this.activity.isSending = false;
      this.activity.progressDialog.dismiss();
      this.activity.adapter.clearDraft();
      CustomToast toast = new CustomToast(AppContext.context, 4);
      toast.setText("发送成功");
      toast.show();
      this.activity.finish();
   }

   /**
    * On failure the draft is kept and the activity stays open. Only the flag, the dialog and a
    * failure toast are handled.
    */
   @Override
   public final void onWeiboException(WeiboException e) {
      this.activity.isSending = false;
      this.activity.progressDialog.dismiss();
      CustomToast toast = new CustomToast(AppContext.context, 4);
      toast.setText("发送失败");
      toast.show();
   }
}
