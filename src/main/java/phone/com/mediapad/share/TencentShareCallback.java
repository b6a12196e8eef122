/*
 * Handles the response to a Tencent Weibo share in ShareActivity. The progress dialog is dismissed
 * in every case.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.ShareRecorder;

import phone.com.mediapad.view.CustomToast;

final class TencentShareCallback implements com.tencent.weibo.sdk.android.c.a_2 {
    final ShareActivity activity;

    TencentShareCallback(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void a(Object obj) {
        this.activity.progressDialog.dismiss();
        // A null response is treated as neither success nor failure: no toast is shown and the
        // activity stays open.
        if (obj != null) {
            com.tencent.weibo.sdk.android.b.e result = (com.tencent.weibo.sdk.android.b.e) obj;
            // If result.a() is true the share counts as failed. Otherwise result.c() decides
            // between success and failure.
            if (result.a()) {
                CustomToast customToast = new CustomToast(this.activity, 4);
                customToast.setText("分享失败");
                customToast.show();
                this.activity.progressDialog.dismiss();
            } else if (result.c()) {
                this.activity.progressDialog.dismiss();
                CustomToast customToast2 = new CustomToast(this.activity, 4);
                customToast2.setText("分享成功");
                customToast2.show();
                // Recorded under "QQWeibo" only with a non-empty linkId, and before finish, which
                // closes the activity on success only.
                if (!(this.activity.linkId == null || "".equals(this.activity.linkId))) {
                    ShareRecorder.recordShare(this.activity, "QQWeibo", this.activity.linkId);
                }
                this.activity.finish();
            } else {
                CustomToast customToast3 = new CustomToast(this.activity, 4);
                customToast3.setText("分享失败");
                customToast3.show();
                this.activity.progressDialog.dismiss();
            }
        }
    }
}
