/*
 * Result callback for a share started from SendWeiboAct. It takes the same steps as
 * PostCompleteListener.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.share.WeiboShareCallback;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class ShareResultListener implements WeiboShareCallback {
   final SendWeiboAct activity;

   ShareResultListener(SendWeiboAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure() {
      // Failure keeps the draft and leaves the activity open after clearing the flag and the
      // dialog.
      this.activity.isSending = false;
      this.activity.progressDialog.dismiss();
      CustomToast toast = new CustomToast(AppContext.context, 4);
      toast.setText("发送失败");
      toast.show();
   }

   @Override
   public final void onSuccess() {
      // Success clears the flag and the dialog, deletes the draft, shows a sent toast and closes
      // the activity.
      this.activity.isSending = false;
      this.activity.progressDialog.dismiss();
      this.activity.adapter.clearDraft();
      CustomToast toast = new CustomToast(AppContext.context, 4);
      toast.setText("发送成功");
      toast.show();
      this.activity.finish();
   }
}
